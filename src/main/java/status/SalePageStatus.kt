package status

/** Where a sale page is in its life: on sale, sold out, not yet on sale, closed or taken off. */
enum class SalePageStatus {
    Normal,
    SoldOut,
    NoStart,
    IsClosed,
    UnListing
}

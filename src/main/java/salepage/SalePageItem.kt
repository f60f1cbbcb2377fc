package salepage

/** A sale page as a product list shows it. */
data class SalePageItem(
    val salePageId: Int,
    val title: String,
    val picUrl: String?,
    val price: Double,
    val suggestPrice: Double,
    val isSoldOut: Boolean = false,
)

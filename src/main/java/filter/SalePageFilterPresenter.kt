package filter

/** Applies a category page's filter. */
interface SalePageFilterPresenter {
    var filterData: SalePageFilterData

    /** Loads the products again with [filterData]. */
    fun reload()
}

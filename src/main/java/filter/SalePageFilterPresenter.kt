package filter

import g5.ProductFilterConfig
import h5.FilterState

/** Applies a category page's filter. */
interface SalePageFilterPresenter {
    var filterData: SalePageFilterData

    /** Loads the products again with [filterData]. */
    fun reload()

    /** The options the filter sheet offers, with the choices of [filterData]. */
    fun filterConfig(): ProductFilterConfig

    /** How the filter sheet fetches the options again. */
    fun filterState(): FilterState
}

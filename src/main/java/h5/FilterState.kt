package h5

import g5.ProductFilterConfig

/** A searching screen's filter state, and how its filter options are fetched. */
data class FilterState(
    val fetcher: Fetcher,
    val shopId: Int,
    val keyword: String,
    val sortType: String,
    val currentFilter: CurrentFilter,
    val filtersMap: Map<String, List<String>>,
) {
    /** The values chosen in each filter group. */
    data class CurrentFilter(val selectedValues: Map<String, Set<String>>)

    fun interface Fetcher {
        fun fetch(shopId: Int, startIndex: Int, request: FilterRequest): ProductFilterConfig?
    }
}

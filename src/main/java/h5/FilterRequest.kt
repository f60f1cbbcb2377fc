package h5

/** What to fetch filter options for: the search and the values chosen so far. */
data class FilterRequest(
    val keyword: String,
    val sortType: String,
    val isFuzzySearch: Boolean,
    val selectedValues: Map<String, Set<String>>,
    val filtersMap: Map<String, List<String>>,
)

package filter

/**
 * The filter a category page's products are shown with: a price range (empty strings for no
 * bound), the categories and tags to keep, and [filterFlag] (non-zero when set by a link).
 */
data class SalePageListFilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val categoryFilters: Set<String> = emptySet(),
    val tagFilters: Set<String> = emptySet(),
    val filterFlag: Int = 0,
) {
    /** How many conditions are set, for the filter button's count. */
    val count: Int
        get() = (if (minPrice.isNotEmpty() || maxPrice.isNotEmpty()) 1 else 0) +
            categoryFilters.count { it.isNotEmpty() } + tagFilters.count { it.isNotEmpty() }
}

package searchfilter

import categoryfilter.CategoryFilterItem

/** The categories the current search's results fall in, and how many results there are in all. */
data class CategoryFilterResult(
    val totalCount: Int,
    val categories: List<CategoryFilterItem>,
)

package searchfilter

import searchlist.FilterSelection

/**
 * The conditions of a search besides its keyword and order; [propertyExtra] is the page size.
 */
data class SearchCondition(
    val categoryId: Int?,
    val brandCategoryId: Int?,
    val categories: FilterSelection,
    val brandIds: Set<String>,
    val brandGroupIds: Set<String>,
    val isFuzzySearch: Boolean,
    val productKind: Int,
    val tagFilters: List<String>,
    val propertyExtra: Int,
)

package categoryfilter

/** A category the search results can be narrowed to: its [id], [name], result [count] and sub-categories. */
data class CategoryFilterItem(
    val id: Int,
    val name: String,
    val count: Int,
    val children: List<CategoryFilterItem>,
)

package categorytab

/** A category tab: the category's id and name, and whether it is the chosen one. */
data class CategoryTabItem(val categoryId: Int, val title: String, val isSelected: Boolean)

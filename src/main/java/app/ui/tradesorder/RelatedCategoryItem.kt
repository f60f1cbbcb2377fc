package app.ui.tradesorder

/**
 * The reminder's service link row: expanded or folded, its text, and whether it links to the
 * customer service page.
 */
data class RelatedCategoryItem(
    val isExpanded: Boolean,
    val text: CharSequence?,
    val hasLink: Boolean,
)

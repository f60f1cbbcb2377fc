/*
 * Holds a filter tag's id, display name and selection state.
 */
package product.tag

data class FilterTag(
    val tagId: String,
    val tagName: String,
    val isSelected: Boolean
)

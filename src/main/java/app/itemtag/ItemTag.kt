/*
 * Pairs a tag's shown name with its tagId string.
 */
package app.itemtag

internal data class ItemTag(
    val displayName: String,
    val tagId: String,
)

package app.itemtag

/**
 * A named tag group with its tags and the areMoreTags flag.
 */
internal data class ItemTagGroup(
    val groupDisplayName: String,
    val groupId: String,
    val areMoreTags: Boolean,
    val tags: List<ItemTag>,
)

package app.itemtag

/**
 * Bundles a list of tag groups with the areMoreGroups flag.
 */
internal data class ItemTagGroups(
    val areMoreGroups: Boolean,
    val groups: List<ItemTagGroup>,
)

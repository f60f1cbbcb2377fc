package filterwrapper

import product.tag.FilterTag

/** A row of the product filter. The last row hides its divider. */
sealed class FilterItem {

    var isLast: Boolean = false

    val hideDivider: Boolean get() = isLast

    /** A price range: the products' [lowerPrice] to [upperPrice], and the bounds typed in. */
    class PriceRangeItem(
        val lowerPrice: Double,
        val upperPrice: Double,
        var lowerText: String,
        var upperText: String,
    ) : FilterItem()

    /** A group of tags shown in full, one of which may be chosen. */
    class TagItem(val groupId: String, val title: String, val tags: List<FilterTag>) : FilterItem()

    /**
     * A group of tags, any of which may be chosen; a long group shows its first tags until
     * [expanded]. [height] is the expanded row's height without its toggle.
     */
    class TagGroupItem(
        val groupId: String,
        val title: String,
        val tags: List<FilterTag>,
        val expandable: Boolean,
    ) : FilterItem() {
        var expanded: Boolean = false
        var height: Int = 0
    }

    /** Shows the tag groups left out so far. */
    class ShowMoreItem : FilterItem()
}

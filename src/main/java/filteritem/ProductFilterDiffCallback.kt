package filteritem

import androidx.recyclerview.widget.DiffUtil
import filterwrapper.FilterItem

/**
 * Compares the rows of a product filter before and after an update: a row stays the same row when
 * it is of the same kind (and, for tag groups, the same group); its content is unchanged when its
 * values, its tags and its last-row flag are.
 */
class ProductFilterDiffCallback(
    private val oldList: List<FilterItem>,
    private val newList: List<FilterItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            old is FilterItem.TagItem && new is FilterItem.TagItem -> old.groupId == new.groupId
            old is FilterItem.TagGroupItem && new is FilterItem.TagGroupItem -> old.groupId == new.groupId
            else -> old.javaClass == new.javaClass
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        if (old === new) return true
        if (old.isLast != new.isLast) return false
        return when {
            old is FilterItem.PriceRangeItem && new is FilterItem.PriceRangeItem ->
                old.lowerPrice == new.lowerPrice && old.upperPrice == new.upperPrice &&
                    old.lowerText == new.lowerText && old.upperText == new.upperText
            old is FilterItem.TagItem && new is FilterItem.TagItem -> old.title == new.title && old.tags == new.tags
            old is FilterItem.TagGroupItem && new is FilterItem.TagGroupItem ->
                old.title == new.title && old.tags == new.tags && old.expanded == new.expanded
            else -> old.javaClass == new.javaClass
        }
    }
}

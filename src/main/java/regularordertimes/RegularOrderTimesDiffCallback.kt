package regularordertimes

import androidx.recyclerview.widget.DiffUtil

/** Diffs two lists of time choices: the same tag is the same item, equal data the same content. */
class RegularOrderTimesDiffCallback(
    private val oldItems: List<RegularOrderTimeItem>,
    private val newItems: List<RegularOrderTimeItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].tag == newItems[newItemPosition].tag

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}

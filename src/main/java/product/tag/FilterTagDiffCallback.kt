/*
 * Tells DiffUtil how two tag lists differ. Identity is tagId and content is only the selection
 * flag.
 */
package product.tag

import androidx.recyclerview.widget.DiffUtil

class FilterTagDiffCallback(
    private val oldDataSet: List<FilterTag>,
    private val newDataSet: List<FilterTag>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldDataSet.size
    }

    override fun getNewListSize(): Int {
        return newDataSet.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldDataSet[oldItemPosition].tagId == newDataSet[newItemPosition].tagId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only isSelected is compared. A tag whose name changes but whose selection stays the same
        // counts as unchanged and is not rebound.
        return oldDataSet[oldItemPosition].isSelected == newDataSet[newItemPosition].isSelected
    }
}

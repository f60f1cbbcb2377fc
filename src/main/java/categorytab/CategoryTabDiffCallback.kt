package categorytab

import androidx.recyclerview.widget.DiffUtil

/** Compares the category tabs before and after an update: a tab is known by its category id. */
class CategoryTabDiffCallback(
    private val oldList: List<CategoryTabItem>,
    private val newList: List<CategoryTabItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}

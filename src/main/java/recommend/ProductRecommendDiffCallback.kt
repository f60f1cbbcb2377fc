package recommend

import androidx.recyclerview.widget.DiffUtil

/** Diffs two lists of recommended products: the same sale page id is the same item. */
class ProductRecommendDiffCallback(
    private val oldItems: List<ProductRecommendItem>,
    private val newItems: List<ProductRecommendItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}

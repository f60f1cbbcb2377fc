package subcategory

import androidx.recyclerview.widget.RecyclerView

/** The sub-categories of a category page; a tap tells [onItemSelectedListener]. */
abstract class SubCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemSelectedListener: ((SubCategoryItem) -> Unit)? = null

    protected val items = mutableListOf<SubCategoryItem>()

    fun setItems(newItems: List<SubCategoryItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    protected fun select(position: Int) {
        if (position in items.indices) onItemSelectedListener?.invoke(items[position])
    }
}

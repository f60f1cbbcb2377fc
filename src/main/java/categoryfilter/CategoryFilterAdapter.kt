/*
 * Shows a flat list of filter categories as single-choice rows and keeps one selected category id.
 * setData replaces the list and the selection and rebinds every row. A tap first moves the
 * selection, then rebinds and then calls onCategorySelected, so the callback runs with the new
 * selection already stored. The children of an item are not shown as rows.
 */
package categoryfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The categories of the search filter, each as "name (count)"; the selected one is checked.
 * A tap selects that category and tells [onCategorySelected].
 */
class CategoryFilterAdapter : RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder>() {

    private var items: List<CategoryFilterItem> = emptyList()
    /**
     * Compared with each item's id on bind. It is 0 until setData runs, so only an item with id 0
     * would start checked.
     */
    private var selectedId = 0

    var onCategorySelected: ((CategoryFilterItem) -> Unit)? = null

    class ViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    fun setData(categories: List<CategoryFilterItem>, selectedCategoryId: Int) {
        items = categories
        selectedId = selectedCategoryId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.name} (${item.count})"
        holder.text.isChecked = item.id == selectedId
        holder.text.setOnClickListener {
            // The whole list is rebound, not just two rows, so the row checked before is unchecked
            // wherever it is.
            selectedId = item.id
            notifyDataSetChanged()
            onCategorySelected?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size
}

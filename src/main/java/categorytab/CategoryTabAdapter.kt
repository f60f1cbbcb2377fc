package categorytab

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The row of category tabs: each shows its category's name, the chosen one in bold. A tap hands
 * the tab's category to [onTabClick]. Replacing [items] does not notify; the caller dispatches the
 * changes.
 */
class CategoryTabAdapter(
    private val onTabClick: (CategoryTabItem) -> Unit,
) : RecyclerView.Adapter<CategoryTabAdapter.TabViewHolder>() {

    var items: List<CategoryTabItem> = emptyList()

    class TabViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT,
            )
            gravity = Gravity.CENTER
            setPadding(padding, 0, padding, 0)
        }
        return TabViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        holder.titleView.isSelected = item.isSelected
        holder.titleView.typeface = if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.titleView.setOnClickListener { onTabClick(item) }
    }
}

package regularordertimes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists a regular order's delivery time choices, one text row each; the chosen one is shown
 * selected and the ones that can't be had are greyed out. The observer swaps [items] and
 * dispatches the diff.
 */
class RegularOrderTimesAdapter : RecyclerView.Adapter<RegularOrderTimesAdapter.ViewHolder>() {

    var items: List<RegularOrderTimeItem> = emptyList()

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.content
        holder.text.isSelected = item.isSelected
        holder.text.isEnabled = item.isEnabled && item.isAvailable
        holder.text.alpha = if (holder.text.isEnabled) 1f else 0.4f
        holder.text.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int = items.size
}

/*
 * Binds the side menu's first layer into one row layout. A header row shows only its title, with
 * an empty icon, no selection and no click. A normal row shows its icon text, title and selected
 * state, and a tap hands that row to the callback. submit replaces the whole list and redraws
 * every row.
 */
package com.torlanix.navigationpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import firstlayer.FirstLayerItem

/** The side menu's first layer: header rows, and rows whose tap goes to [onRowClick]. */
class FirstLayerAdapter(private val onRowClick: (FirstLayerItem.NormalItem) -> Unit) : RecyclerView.Adapter<FirstLayerAdapter.RowHolder>() {
    private var rows: List<FirstLayerItem> = emptyList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: TextView = view.findViewById(R.id.multi_layer_item_icon)
        val title: TextView = view.findViewById(R.id.multi_layer_item_title)
    }

    fun submit(items: List<FirstLayerItem>) {
        rows = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.multi_layer_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = rows[position]) {
            is FirstLayerItem.HeaderItem -> {
                // Holders are reused, so a header clears the icon, selection and click listener
                // that a normal row may have left on it.
                holder.icon.text = ""
                holder.title.text = row.title
                holder.itemView.isSelected = false
                holder.itemView.setOnClickListener(null)
            }
            is FirstLayerItem.NormalItem -> {
                holder.icon.text = row.iconText.orEmpty()
                holder.title.text = row.title
                holder.itemView.isSelected = row.isSelected
                holder.itemView.setOnClickListener { onRowClick(row) }
            }
        }
    }
}

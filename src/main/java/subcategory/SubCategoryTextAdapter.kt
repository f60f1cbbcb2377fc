/*
 * Shows each sub-category as a plain, padded TextView built in code whose text is the item's
 * title; a tap hands the view's position at that moment to select.
 */
package subcategory

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import m4.DensityUtils

/** Sub-categories as their names. */
class SubCategoryTextAdapter(private val context: Context) : SubCategoryAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Left and right padding use this whole value and top and bottom use half of it; a value
        // of 24 gives 24 and 12.
        val padding = DensityUtils.dpToPx(12f, context.resources.displayMetrics)
        val text = TextView(context).apply { setPadding(padding, padding / 2, padding, padding / 2) }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
        holder.itemView.setOnClickListener { select(holder.bindingAdapterPosition) }
    }
}

/*
 * Shows each string of items as one row, using the platform's list item layout.
 */
package declaration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The declarations shown before an offline payment, one paragraph each, in [items]' order. */
class OfflinePaymentDeclarationAdapter : RecyclerView.Adapter<OfflinePaymentDeclarationAdapter.ViewHolder>() {

    /**
     * A plain list with no change listener: after editing it, callers must notify the adapter
     * before the rows update.
     */
    val items: MutableList<String> = ArrayList()

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The cast relies on simple_list_item_1 having a TextView as its root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = items[position]
    }

    override fun getItemCount(): Int = items.size
}

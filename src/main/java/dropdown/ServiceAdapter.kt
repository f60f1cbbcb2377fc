/*
 * Lists service pages as padded text rows built in code and reports a tapped row to
 * onItemSelected. The owner sets items and selectedIndex; the adapter calls no notify method
 * itself, so changes show once the owner refreshes the list.
 */
package dropdown

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.salepagelist.data.ServicePageWrapper

/** Rows of the service drop-down; the row at [selectedIndex] is shown in bold. */
class ServiceAdapter : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    var items: List<ServicePageWrapper> = emptyList()
    /**
     * -1 matches no position, so no row is bold.
     */
    var selectedIndex: Int = -1
    var onItemSelected: ((index: Int, item: ServicePageWrapper) -> Unit)? = null

    class ServiceViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 16 dp is scaled by the display density, for example 32 px at density 2.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics
            ).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return ServiceViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        holder.titleView.typeface = if (position == selectedIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.titleView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays correct
            // after rows move; it is NO_POSITION while the row is being removed.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                onItemSelected?.invoke(index, items[index])
            }
        }
    }

    override fun getItemCount(): Int = items.size
}

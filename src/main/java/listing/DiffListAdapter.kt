package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows shown as text; the observer diffs the new [data] against the old and
 * dispatches only the changes.
 */
class DiffListAdapter : RecyclerView.Adapter<DiffListAdapter.ViewHolder>() {

    var data: List<Any?> = emptyList()

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = data[position]?.toString().orEmpty()
    }

    override fun getItemCount(): Int = data.size
}

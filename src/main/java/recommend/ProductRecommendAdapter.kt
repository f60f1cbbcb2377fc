package recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The recommended products in a row, each as its name and price; the observer swaps [items] and
 * dispatches the diff.
 */
class ProductRecommendAdapter : RecyclerView.Adapter<ProductRecommendAdapter.ViewHolder>() {

    var items: List<ProductRecommendItem> = emptyList()

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.name + "\n" + item.price.toPlainString()
    }

    override fun getItemCount(): Int = items.size
}

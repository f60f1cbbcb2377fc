package tracelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import image.ImageLoader
import salepage.SalePageItem
import salepage.priceText

/**
 * The member's favourite sale pages, one row each; a tap opens the sale page, a swipe removes it.
 */
class SalePageTraceAdapter(
    private val listener: OnItemActionListener,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<SalePageTraceAdapter.ViewHolder>() {

    interface OnItemActionListener {
        fun onItemClick(item: SalePageItem?, position: Int)

        fun onItemRemove(holder: RecyclerView.ViewHolder?, position: Int)
    }

    val items: MutableList<SalePageItem> = mutableListOf()

    /** Shows [newItems] in place of the current rows. */
    fun setItems(newItems: List<SalePageItem>) {
        val oldList = ArrayList(items)
        items.clear()
        items.addAll(newItems)
        DiffUtil.calculateDiff(DiffUtilCallback(items, oldList)).dispatchUpdatesTo(this)
    }

    /** Swiping a row away asks the listener to remove it. */
    fun onSwiped(holder: RecyclerView.ViewHolder) {
        listener.onItemRemove(holder, holder.bindingAdapterPosition)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trace_salepage_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.price.text = priceText(item.price)
        // The suggested price shows only when it is above the selling price.
        holder.suggestPrice.visibility = if (item.suggestPrice > item.price) View.VISIBLE else View.GONE
        holder.suggestPrice.text = priceText(item.suggestPrice)
        item.picUrl?.let { ImageLoader.getInstance(holder.itemView.context).loadImage(it, holder.image) }
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(items[adapterPosition], adapterPosition)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.trace_item_image)
        val title: TextView = itemView.findViewById(R.id.trace_item_title)
        val price: TextView = itemView.findViewById(R.id.trace_item_price)
        val suggestPrice: TextView = itemView.findViewById(R.id.trace_item_suggest_price)
    }

    /** Rows are the same when they show the same sale page. */
    inner class DiffUtilCallback(
        private val newList: List<SalePageItem>,
        private val oldList: List<SalePageItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].salePageId == newList[newItemPosition].salePageId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}

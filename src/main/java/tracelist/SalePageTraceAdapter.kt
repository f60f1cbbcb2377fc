package tracelist

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import productcard.TraceManager
import salepage.ListProductCardViewHolder
import salepage.SalePageItem

/**
 * The member's favourite sale pages, one list card each; a tap opens the sale page, a swipe removes
 * it. The cards are kept in the card list ([TraceManager]) of the product card view model that
 * [viewModelStoreOwner] already holds.
 */
class SalePageTraceAdapter(
    private val listener: OnItemActionListener,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ListProductCardViewHolder>() {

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListProductCardViewHolder =
        ListProductCardViewHolder(parent, true)

    override fun onBindViewHolder(holder: ListProductCardViewHolder, position: Int) {
        holder.bind(viewModelStoreOwner, lifecycleOwner, items[position]) { listener.onItemClick(items[it], it) }
    }

    override fun onViewRecycled(holder: ListProductCardViewHolder) = holder.unbind()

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

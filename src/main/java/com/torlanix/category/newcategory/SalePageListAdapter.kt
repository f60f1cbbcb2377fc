/*
 * Holds mixed rows in items and picks a view type per row, from the row's class and the current
 * display mode. Binding a sale page row takes three steps in order. It stores a product card built
 * from the item in cards under its sale page id. It then obtains the product card view model from
 * viewModelStoreOwner with a factory over cards. Finally it binds the holder by that sale page id.
 */
package com.torlanix.category.newcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus
import e5.OnItemClickListener
import image.ImageLoader
import listitem.HeaderViewData
import productcard.TraceManager
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import salepage.ListProductCardViewHolder
import salepage.SalePageItem
import salepage.toProductCard

/**
 * A category's product list: an optional header picture first, then one card per sale page, laid
 * out as the current [DisplayMode]. A tap on the header posts a [SalePageHeadClickEvent]; a tap
 * on a card tells [onItemClickListener]. The cards' heart and add-to-cart button work on the product
 * card view model of [viewModelStoreOwner], which finds the cards by sale page id in [cards].
 */
class SalePageListAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values are what getItemViewType returns and what fromValue reads back.
     */
    enum class ViewType(val value: Int) {
        HEADER(0), LIST(1), GRID(2), LARGE(3);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): ViewType? = values().firstOrNull { it.value == value }
        }
    }

    enum class DisplayMode { LIST, GRID, LARGE }

    /** The rows: a [HeaderViewData] or a [SalePageItem] each. */
    val items: MutableList<Any> = mutableListOf()

    var onItemClickListener: OnItemClickListener? = null

    private var displayMode = DisplayMode.GRID

    /**
     * One store per adapter, handed to the view model factory on every bind; it holds only the
     * cards of rows that have been bound.
     */
    private val cards = TraceManager()

    fun setDisplayMode(mode: DisplayMode) {
        // Nothing is notified, so rows on screen keep their current holders until they are
        // rebound.
        displayMode = mode
    }

    /**
     * Only sale pages come in here; a header row can enter the list only by writing to items
     * directly.
     */
    fun appendData(salePages: List<SalePageItem>) {
        val start = items.size
        items.addAll(salePages)
        notifyItemRangeInserted(start, salePages.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position gives INVALID_TYPE rather than throwing.
        if (position !in items.indices) return RecyclerView.INVALID_TYPE
        return when (items[position]) {
            is HeaderViewData -> ViewType.HEADER.value
            else -> when (displayMode) {
                DisplayMode.LIST -> ViewType.LIST.value
                DisplayMode.GRID -> ViewType.GRID.value
                DisplayMode.LARGE -> ViewType.LARGE.value
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every value other than HEADER, including a null from fromValue, gets a card holder; only
        // the LIST value makes the list style.
        return when (ViewType.fromValue(viewType)) {
            ViewType.HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.salepage_list_header_item, parent, false)
            )
            else -> ListProductCardViewHolder(parent, viewType == ViewType.LIST.value)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row that is neither a header nor a sale page is left unbound.
        when (val item = items[position]) {
            is HeaderViewData -> (holder as HeaderViewHolder).bind(item)
            is SalePageItem -> {
                val context = holder.itemView.context
                // Each bind overwrites the card for that id, so two rows with one sale page id
                // share a single entry.
                cards.salePages[item.salePageId] = item.toProductCard(context)
                // The result is unused. A ViewModelProvider uses the factory only when the owner
                // has no ProductCardViewModel yet, so the first bind creates the one backed by
                // cards.
                ViewModelProvider(viewModelStoreOwner, ProductCardViewModelFactory(context, cards))[ProductCardViewModel::class.java]
                (holder as ListProductCardViewHolder).bind(viewModelStoreOwner, lifecycleOwner, item.salePageId) {
                    // The listener gets the sale page id, the title, and the holder's click
                    // argument.
                    onItemClickListener?.onItemClick(item.salePageId, item.title, it)
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ListProductCardViewHolder)?.unbind()
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val picture: ImageView = itemView.findViewById(R.id.pic)

        fun bind(header: HeaderViewData) {
            val data = header.header
            // The picture is loaded from the header's PicUrl on every bind.
            ImageLoader.getInstance(itemView.context).loadImage(data.PicUrl, picture)
            itemView.setOnClickListener { EventBus.getDefault().post(SalePageHeadClickEvent(data)) }
        }
    }
}

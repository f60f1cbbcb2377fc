package com.torlanix.category.newcategory

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus
import e5.OnItemClickListener
import image.ImageLoader
import listitem.HeaderViewData
import salepage.SalePageItem
import salepage.priceText

/**
 * A category's product list: an optional header picture first, then one card per sale page, laid
 * out as the current [DisplayMode]. A tap on the header posts a [SalePageHeadClickEvent]; a tap
 * on a card tells [onItemClickListener].
 */
class SalePageListAdapter(
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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

    fun setDisplayMode(mode: DisplayMode) {
        displayMode = mode
    }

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
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.fromValue(viewType)) {
            ViewType.HEADER -> HeaderViewHolder(inflater.inflate(R.layout.salepage_list_header_item, parent, false))
            ViewType.LIST -> CardViewHolder(inflater.inflate(R.layout.salepage_list_item_list, parent, false))
            else -> CardViewHolder(inflater.inflate(R.layout.salepage_list_item_grid, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HeaderViewData -> (holder as HeaderViewHolder).bind(item)
            is SalePageItem -> (holder as CardViewHolder).bind(item)
        }
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val picture: ImageView = itemView.findViewById(R.id.pic)

        fun bind(header: HeaderViewData) {
            val data = header.header
            ImageLoader.getInstance(itemView.context).loadImage(data.PicUrl, picture)
            itemView.setOnClickListener { EventBus.getDefault().post(SalePageHeadClickEvent(data)) }
        }
    }

    private inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.salepage_item_image)
        private val title: TextView = itemView.findViewById(R.id.salepage_item_title)
        private val price: TextView = itemView.findViewById(R.id.salepage_item_price)
        private val suggestPrice: TextView = itemView.findViewById(R.id.salepage_item_suggest_price)
        private val soldOut: View = itemView.findViewById(R.id.salepage_item_sold_out)

        fun bind(item: SalePageItem) {
            ImageLoader.getInstance(itemView.context).loadImage(item.picUrl, image)
            title.text = item.title
            price.text = priceText(item.price)
            // The suggested price shows struck through, and only when it is above the price.
            suggestPrice.visibility = if (item.suggestPrice > item.price) View.VISIBLE else View.GONE
            suggestPrice.text = priceText(item.suggestPrice)
            suggestPrice.paintFlags = suggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            soldOut.visibility = if (item.isSoldOut) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(item.salePageId, item.title, position)
                }
            }
        }
    }
}

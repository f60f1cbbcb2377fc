/*
 * Shows the back-in-stock list through a ListAdapter whose items are either MyPointGiftItem
 * products or anything else, which is drawn as the header. The header is an InfoHeaderView created
 * in code and tied to lifecycleOwner. Product rows are inflated and bound by the inner holder,
 * which reaches the adapter's listener and fragment. DIFF lets submitted lists animate, matching
 * products by sale page and option.
 */
package restock

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.view.InfoHeaderView
import image.ImageLoader
import salepage.priceText
import java.text.DateFormat
import java.util.Date

/**
 * The back-in-stock page's rows: first the page's explanation ([hintMessage]) with the
 * notification settings button, then one row per product the member waits for.
 */
class BackInStockAdapter(
    val listener: BackInStockFragment.ProductActionListener,
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: Fragment,
    private val hintMessage: List<SpannableString>,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Every non-product item, null included, is treated as the header.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is MyPointGiftItem) TYPE_PRODUCT else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            val header = InfoHeaderView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Registering here makes the header follow the owner's lifecycle events from the
                // moment it is created.
                lifecycleOwner.lifecycle.addObserver(this)
            }
            object : RecyclerView.ViewHolder(header) {}
        } else {
            ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.back_in_stock_product_item, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts hold because getItemViewType and onCreateViewHolder pair each product
        // with a ProductViewHolder and everything else with an InfoHeaderView.
        when (val item = getItem(position)) {
            is MyPointGiftItem -> (holder as ProductViewHolder).bind(item)
            else -> (holder.itemView as InfoHeaderView).appendInfo(hintMessage, true)
        }
    }

    /** The product of the row at [position], or null for the header. */
    fun productAt(position: Int): MyPointGiftItem? = getItem(position) as? MyPointGiftItem

    /**
     * It is an inner class so that bind can reach the adapter's listener and fragment.
     */
    private inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.back_in_stock_item_image)
        private val title: TextView = itemView.findViewById(R.id.back_in_stock_item_title)
        private val sku: TextView = itemView.findViewById(R.id.back_in_stock_item_sku)
        private val price: TextView = itemView.findViewById(R.id.back_in_stock_item_price)
        private val date: TextView = itemView.findViewById(R.id.back_in_stock_item_date)
        private val remove: View = itemView.findViewById(R.id.back_in_stock_item_remove)

        fun bind(item: MyPointGiftItem) {
            ImageLoader.getInstance(itemView.context).loadImage(item.picUrl, image)
            title.text = item.title
            sku.text = item.skuText
            // priceText takes a Double, so the price is converted first.
            price.text = priceText(item.price.toDouble())
            // A null subscribeDate leaves the row's date empty. Otherwise the label is followed by
            // the date, read as epoch milliseconds and shown in the default locale's date style.
            date.text = item.subscribeDate?.let {
                fragment.getString(R.string.back_in_stock_management_page_subscribe_string) +
                    DateFormat.getDateInstance().format(Date(it))
            }.orEmpty()
            // The listeners are set on every bind, so a recycled row reports its current item.
            itemView.setOnClickListener { listener.onProductClick(item) }
            remove.setOnClickListener { listener.onRemoveClick(item) }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PRODUCT = 1

        private val DIFF = object : DiffUtil.ItemCallback<Any?>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is MyPointGiftItem && newItem is MyPointGiftItem) {
                    // Products match on both salePageId and optionId, so two options of one sale
                    // page are separate rows. Non-products match only when they are the same
                    // instance.
                    oldItem.salePageId == newItem.salePageId && oldItem.optionId == newItem.optionId
                } else {
                    oldItem === newItem
                }

            // Content equality is plain equals(); the suppression silences the lint warning about
            // that.
            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}

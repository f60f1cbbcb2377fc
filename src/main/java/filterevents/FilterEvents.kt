/*
 * Feeds a RecyclerView with product filter rows. Each FilterItem subtype picks a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the item
 * to holder.bind. The tag, group and show-more holders receive the constructor's TagClickListener,
 * so their taps go back to whoever built the adapter, while the price row gets no listener.
 * Setting data sends no notify call, so the owner must set data and then dispatch a DiffUtil
 * result to this adapter.
 */
package filterevents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.productfilter.ExpandableTagViewHolder
import app.productfilter.FilterTagViewHolder
import app.productfilter.FilterViewHolder
import app.productfilter.PriceRangeViewHolder
import app.productfilter.ShowMoreViewHolder
import com.torlanix.R
import filterwrapper.FilterItem

/** The rows of a product filter: a price range, tag groups, and a show-more row. */
class FilterEvents(private val listener: TagClickListener) : RecyclerView.Adapter<FilterViewHolder>() {

    /** Taps on the filter's tags and its show-more row. */
    interface TagClickListener {
        fun onTagClick(groupId: String, tagId: String)

        fun onExpandableTagClick(groupId: String, tagId: String, tagName: String, selected: Boolean)

        fun onShowMoreClick()
    }

    /** The rows; replacing them does not notify, the caller dispatches the changes. */
    var data: List<FilterItem> = emptyList()

    override fun getItemCount(): Int = data.size

    /**
     * The when is exhaustive over the sealed FilterItem, so adding a subtype will not compile
     * until it is given a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is FilterItem.PriceRangeItem -> TYPE_PRICE_RANGE
        is FilterItem.TagItem -> TYPE_TAG
        is FilterItem.TagGroupItem -> TYPE_TAG_GROUP
        is FilterItem.ShowMoreItem -> TYPE_SHOW_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PRICE_RANGE -> PriceRangeViewHolder(inflater.inflate(R.layout.product_filter_price_range_item, parent, false))
            TYPE_TAG -> FilterTagViewHolder(inflater.inflate(R.layout.product_filter_tag_group_item, parent, false), listener)
            // Tag rows and expandable group rows inflate the same layout; only the holder class
            // differs.
            TYPE_TAG_GROUP -> ExpandableTagViewHolder(inflater.inflate(R.layout.product_filter_tag_group_item, parent, false), listener)
            else -> ShowMoreViewHolder(inflater.inflate(R.layout.product_filter_show_more_item, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(data[position])
    }

    companion object {
        private const val TYPE_PRICE_RANGE = 0
        private const val TYPE_TAG = 1
        private const val TYPE_TAG_GROUP = 2
        private const val TYPE_SHOW_MORE = 3
    }
}

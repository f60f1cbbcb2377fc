/*
 * Keeps a list of product card items and binds each row to a ListProductCardViewHolder by the
 * item's sale page id. Taps are forwarded to onSalePageClickListener with the item's id and name.
 * Every row has the same view type, the ordinal of the current layout. Only LIST makes the
 * list-style holder; GRID and LARGE share the other style.
 */
package com.torlanix.category.newcategory

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import listener.OnSalePageClickListener
import salepage.ListProductCardViewHolder
import util.hash.ProductCardItem

/**
 * Product cards of a search result, laid out as the current [ViewType]. The cards are found by sale
 * page id in the product card view model of [viewModelStoreOwner].
 */
class CategoryProductAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ListProductCardViewHolder>() {

    enum class ViewType { LIST, GRID, LARGE }

    var onSalePageClickListener: OnSalePageClickListener? = null

    private val items = mutableListOf<ProductCardItem>()

    private var viewType = ViewType.GRID

    /**
     * Nothing is notified here, so rows already on screen keep their holders until they are
     * rebound or new ones are created.
     */
    fun setViewType(type: ViewType) {
        viewType = type
    }

    /**
     * Only the new range is notified: 10 rows plus 5 new ones notifies positions 10 to 14.
     */
    fun addItems(newItems: List<ProductCardItem>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal: LIST 0, GRID 1, LARGE 2.
     */
    override fun getItemViewType(position: Int): Int = viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListProductCardViewHolder =
        ListProductCardViewHolder(parent, viewType == ViewType.LIST.ordinal)

    override fun onBindViewHolder(holder: ListProductCardViewHolder, position: Int) {
        val item = items[position]
        holder.bind(viewModelStoreOwner, lifecycleOwner, item.salePageId) {
            // The holder's own click argument is passed through as the third argument.
            onSalePageClickListener?.onClick(item.id, item.name, it)
        }
    }

    /**
     * A holder is unbound when recycled, before another position reuses it.
     */
    override fun onViewRecycled(holder: ListProductCardViewHolder) = holder.unbind()
}

/*
 * Mirrors the sale page list of the ReminderState view model into its own list and replaces it
 * wholesale on each emission. Every row has the same view type, the ordinal of the current layout,
 * and only LIST makes the list-style holder. Whole SalePageItems go to the holder.
 */
package com.torlanix.category.tagcategory

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import salepage.ListProductCardViewHolder
import salepage.SalePageItem
import tagcategorymodel.CategoryItemListener
import tagcategorymodel.ReminderState

/**
 * The tag category's product cards. The list follows the view model of [viewModelStoreOwner]
 * while [lifecycleOwner] is active; the cards' heart and add-to-cart button work on its product
 * card view model.
 */
class TagCategoryAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ListProductCardViewHolder>() {

    enum class ViewType { LIST, GRID, LARGE }

    var itemListener: CategoryItemListener? = null

    private val items = mutableListOf<SalePageItem>()

    private var viewType = ViewType.GRID

    init {
        // The observer is registered once per adapter, and LiveData drops it when lifecycleOwner
        // is destroyed.
        ViewModelProvider(viewModelStoreOwner)[ReminderState::class.java].salePageList.observe(lifecycleOwner) {
            items.clear()
            items.addAll(it)
            // The new list can differ anywhere, so the whole list is refreshed.
            notifyDataSetChanged()
        }
    }

    fun setViewType(type: ViewType) {
        // Nothing is notified, so rows on screen keep their holders until they are rebound.
        viewType = type
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListProductCardViewHolder =
        ListProductCardViewHolder(parent, viewType == ViewType.LIST.ordinal)

    override fun onBindViewHolder(holder: ListProductCardViewHolder, position: Int) {
        // The holder's click argument is used as an index into items, read at click time, and the
        // listener gets that item along with the index.
        holder.bind(viewModelStoreOwner, lifecycleOwner, items[position]) { itemListener?.onItemClick(items[it], it) }
    }

    /**
     * A holder is unbound when recycled, before another position reuses it.
     */
    override fun onViewRecycled(holder: ListProductCardViewHolder) = holder.unbind()
}

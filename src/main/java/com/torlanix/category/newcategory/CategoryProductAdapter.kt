package com.torlanix.category.newcategory

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import listener.OnSalePageClickListener
import salepage.SalePageCardViewHolder
import util.hash.ProductCardItem

/** Product cards of a search result, laid out as the current [ViewType]. */
class CategoryProductAdapter(
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<SalePageCardViewHolder>() {

    enum class ViewType { LIST, GRID, LARGE }

    var onSalePageClickListener: OnSalePageClickListener? = null

    private val items = mutableListOf<ProductCardItem>()

    private var viewType = ViewType.GRID

    fun setViewType(type: ViewType) {
        viewType = type
    }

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

    override fun getItemViewType(position: Int): Int = viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalePageCardViewHolder =
        SalePageCardViewHolder(parent, viewType == ViewType.LIST.ordinal)

    override fun onBindViewHolder(holder: SalePageCardViewHolder, position: Int) {
        val item = items[position]
        holder.bind(
            item.imageUrls.firstOrNull() ?: item.defaultImage,
            item.name,
            item.price.toDouble(),
            item.suggestPrice.toDouble(),
            item.isSoldOut
        ) { onSalePageClickListener?.onClick(item.id, item.name, it) }
    }
}

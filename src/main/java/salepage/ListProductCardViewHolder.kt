package salepage

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import cardobserver.ProductCardObserver
import cardview.startCard
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import productcard.TraceManager
import productcard.viewmodel.ProductCardViewModel

/**
 * A product list's card: the list card in [list] mode, else the grid card, each with its heart and
 * add-to-cart button working on the product card view model of [viewModelStoreOwner].
 */
class ListProductCardViewHolder(parent: ViewGroup, list: Boolean) : RecyclerView.ViewHolder(
    if (list) ProductCardListView(parent.context) else ProductCardGridView(parent.context)
) {
    init {
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Shows the card the view model's data source holds under [salePageId]; a tap calls [onClick]
     * with the card's current position.
     */
    fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        salePageId: Int,
        onClick: (position: Int) -> Unit,
    ) {
        unbind()
        when (val card = itemView) {
            is ProductCardGridView -> card.startCard(viewModelStoreOwner, lifecycleOwner, salePageId)
            is ProductCardListView -> card.startCard(viewModelStoreOwner, lifecycleOwner, salePageId)
        }
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    /**
     * Shows [item]: its card is kept in the card list ([TraceManager]) of the product card view model
     * that [viewModelStoreOwner] already holds.
     */
    fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        item: SalePageItem,
        onClick: (position: Int) -> Unit,
    ) {
        val viewModel = ViewModelProvider(viewModelStoreOwner)[ProductCardViewModel::class.java]
        (viewModel.repository.dataSource as TraceManager).salePages[item.salePageId] = item.toProductCard(itemView.context)
        bind(viewModelStoreOwner, lifecycleOwner, item.salePageId, onClick)
    }

    /** Stops following the card's actions (when the row is recycled or bound again). */
    fun unbind() = (itemView as ProductCardObserver).removeObservers()
}

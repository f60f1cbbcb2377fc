/*
 * Displays a paged sale-page list that mixes promotion banners, header images, product cards and
 * an empty-state hint, with SalePageDiffCallback diffing the pages. Each SalePageListItem subtype
 * maps to a ViewType id in getItemViewType. onCreateViewHolder builds the matching view from that
 * id, and onBindViewHolder casts itemView back to fill it. Callbacks, the cart quantity controller
 * and the product layout are plain properties set by the host. Some are read when a view is
 * created and others on every bind, so they need to be set before the list is first shown.
 */
package app.salepage.list

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import app.bootstrap.R
import app.cart.ShoppingCartQtyController
import app.clicks.TaggedClickListener
import app.cms.holder.ProductClickListener
import analytics.tracking.SalePageCategory
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.salepagelist.SalePageListLayout.SalePageListType
import com.torlanix.ui.SalePagePromoteBanner
import app.salepage.data.SalePageDiffCallback
import app.salepage.data.SalePageListItem
import m4.DensityUtils
import app.product.ProductQty
import image.ImageLoader
import app.util.LayoutInflaterProvider
import unnamed.GridListProductCardComponentView

class SalePageListAdapter : PagedListAdapter<SalePageListItem, ListItemViewHolder>(SalePageDiffCallback()) {

    /**
     * Read on each product bind, so replacing it affects only rows bound afterwards.
     */
    var productClickListener: ((salePageId: Int, salePageTitle: String, position: Int) -> Unit)? = null

    var promotionClickListener: ((item: LayoutTemplateData) -> Unit)? = null

    /**
     * Captured when a product card is created, so cards already built keep the earlier value.
     */
    var nearByStocksClickListener: ((Int, String, String) -> Unit)? = null

    /**
     * Queried on each empty-row bind; only an explicit true shows the hint, and a null callback
     * leaves the row blank.
     */
    var shouldShowNextCategory: (() -> Boolean)? = null

    /**
     * Supplies current cart quantities at bind time and is also handed to each product card when
     * it is created.
     */
    var qtyController: ShoppingCartQtyController? = null

    /**
     * Read at view creation: Grid builds GridListProductCardComponentView and Linear builds
     * SmallListProductCardComponentView. Both share the PRODUCT view type, so changing this does
     * not rebuild cards already created.
     */
    var productLayout: SalePageListType = SalePageListType.Grid

    override fun getItemViewType(position: Int): Int {
        // A null item, which PagedListAdapter returns for placeholders not yet loaded, is rejected
        // here with NullPointerException instead of being mapped to a type.
        return when (getItem(position) ?: throw NullPointerException("getItem($position) should not be null")) {
            is SalePageListItem.Promotion -> ViewType.PROMOTION.id
            is SalePageListItem.Header -> ViewType.HEADER.id
            is SalePageListItem.Product -> ViewType.PRODUCT.id
            is SalePageListItem.Empty -> ViewType.EMPTY.id
        }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        // A null item matches no branch, so nothing is bound.
        when (val item = getItem(position)) {
            is SalePageListItem.Promotion -> {
                val data = item.data
                (holder.itemView as? SalePagePromoteBanner)?.bind(data.banners, data.title)
            }
            is SalePageListItem.Header -> {
                val data = item.data
                holder.itemView.setOnClickListener(TaggedClickListener(promotionClickListener, data))

                val pic: ImageView = holder.itemView.findViewById(R.id.pic)
                pic.visibility = View.VISIBLE
                val fullUrl = "https:${data.picturePath?.fullUrl ?: ""}"
                ImageLoader.getInstance(holder.itemView.context).loadImage(fullUrl, pic)
            }
            is SalePageListItem.Product -> {
                val data = item.data
                // Without a controller there are no cart entries, so every product shows a
                // quantity of 0.
                val cartItem = qtyController?.shoppingCartProductQty ?: emptyList()
                val listener = productClickListener

                (holder.itemView as? ProductCardComponentView)?.apply {
                    val qty = ProductQty()
                    qty.qty = 0
                    // Scans every cart entry with no early exit, so when several share the product
                    // id the last one wins; for example, entries (id 7, qty 2) and (id 7, qty 5)
                    // give 5.
                    with(cartItem.iterator()) {
                        forEach {
                            if (it.id == data.id) {
                                qty.qty = it.qty
                            }
                        }
                    }
                    // Stored on the item itself before setup, so the card reads the quantity from
                    // data.
                    data.qty = qty

                    setup(data)

                    setOnClickListener(ProductClickListener(listener, data, holder))
                    // Uses the holder's current adapter position rather than the position
                    // argument.
                    setQtyControlViewRecyclerViewPosition(holder.adapterPosition)
                }
            }
            is SalePageListItem.Empty -> {
                val shouldShowHint = shouldShowNextCategory?.invoke()
                (holder.itemView as? TextView)?.apply {
                    text = if (shouldShowHint == true) {
                        context.getString(R.string.px_sale_page_list_auto_select_next_subcategory)
                    } else {
                        ""
                    }
                    // Size and color are reapplied on every bind; the 12 from SELECTOR_TEXT_SIZE
                    // is in dp units.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, SELECTOR_TEXT_SIZE)
                    setTextColor(context.getColor(R.color.cms_color_black_40))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        // fromInt throws IllegalArgumentException for ids outside 0 to 3, which getItemViewType
        // never returns.
        val view = when (ViewType.fromInt(viewType)) {
            ViewType.PROMOTION -> SalePagePromoteBanner(parent.context)
            ViewType.HEADER -> {
                val layoutInflater = LayoutInflaterProvider.from(parent.context)
                layoutInflater.inflate(R.layout.salepage_list_header_item, parent, false)
            }
            ViewType.PRODUCT -> {
                val productCardComponentView = when (productLayout) {
                    SalePageListType.Grid -> GridListProductCardComponentView(parent.context, category = SalePageCategory()).apply {
                        setNearByStocksClickListener(nearByStocksClickListener)
                    }
                    SalePageListType.Linear -> SmallListProductCardComponentView(parent.context, addToShoppingCardMode = SalePageCategory()).apply {
                        setNearByStocksClickListener(nearByStocksClickListener)
                    }
                }
                productCardComponentView.apply {
                    setQtyController(qtyController)
                }
            }
            // The empty row is a TextView 130 dp tall with 12 dp top padding and its text centered
            // horizontally at the top; the dp values are converted with the display metrics.
            ViewType.EMPTY -> parent.context.resources.displayMetrics.let {
                TextView(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(130f, it)
                    )
                    setPadding(0, DensityUtils.dpToPx(12f, it), 0, 0)
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
            }
        }
        return ListItemViewHolder(view)
    }

    /**
     * Ids are the view-type integers RecyclerView sees, and fromInt is their inverse, so each id
     * must stay unique.
     */
    enum class ViewType(val id: Int) {
        PROMOTION(0),
        HEADER(1),
        PRODUCT(2),
        EMPTY(3);

        companion object {
            fun fromInt(intValue: Int) =
                when (intValue) {
                    PROMOTION.id -> PROMOTION
                    HEADER.id -> HEADER
                    PRODUCT.id -> PRODUCT
                    EMPTY.id -> EMPTY
                    else -> throw IllegalArgumentException("Id $intValue cannot be converted to ${ViewType::class.java.simpleName}")
                }
        }
    }
}

/**
 * File-private text size, in dp, for the empty-row hint.
 */
private const val SELECTOR_TEXT_SIZE = 12f

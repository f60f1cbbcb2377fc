/*
 * Renders one product card on a staff board detail screen. It inflates its layout into itself and
 * hands the inflated child views to the ProductCardComponentView base class through overridden
 * properties. Callers assign data, which stores the item and passes it to the inherited setup. The
 * base class then calls back into the overrides here for price, image, sold-out and coming-soon
 * state. When the host lifecycle resumes, the currency value on vm is pushed again so anything
 * observing it redraws.
 */
package com.torlanix.staffboarddetail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.product.ui.ProductPriceView
import util.hash.ProductCardItem
import g2.SoldOutActionType
import m4.SoldOutTextHelper
import analytics.tracking.HomeSectionItem
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import image.ImageLoader
import v3.lazyFind
import x4.ImageSettings
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class SingleItemView(
    context: Context,
    attrs: AttributeSet? = null,
    addToShoppingCardMode: HomeSectionItem,
) : ProductCardComponentView(
    context,
    null,
    addToShoppingCardMode,
) {
    /**
     * Declared before the other properties, so the layout is inflated into this view before any
     * lookup below runs. The eager price properties below would otherwise search an empty view for
     * productPrice.
     */
    private val rootView = View.inflate(
        context,
        LayoutResources.staff_board_product_card_list,
        this,
    )

    override val brandName by lazyFind<TextView>(rootView, IdRes2.staff_board_product_card_brand_name)
    override val titleView by lazyFind<TextView>(rootView, IdRes2.staff_board_product_card_product_name)
    override val skuInfo by lazyFind<TextView>(rootView, IdRes2.staff_board_product_card_sku_info)
    override val imageView by lazyFind<ProductInfoSmallImageView>(rootView, IdRes2.product_card_product_img)
    private val productPrice by lazyFind<ProductPriceView>(rootView, IdRes2.product_card_price)
    /**
     * Unlike the lazy lookups, this is read during construction, which forces productPrice to be
     * found right after inflation. priceView on the next line works the same way.
     */
    override val suggestPriceView: TextView = productPrice.suggestPriceTextView
    override val priceView: TextView = productPrice.priceTextView
    override val addToFavButton by lazyFind<FavoriteButton>(rootView, IdRes2.product_card_fav_button)
    override val addToShoppingCartButton by lazyFind<View>(rootView, IdRes2.product_card_add_to_shopping_cart)
    private val soldOutImageCover by lazyFind<View>(rootView, IdRes2.product_card_soldout_cover)
    private val soldOutTextView by lazyFind<TextView>(rootView, IdRes2.product_card_sold_out_text)
    private val comingSoonLabel by lazyFind<View>(rootView, IdRes2.product_card_comingsoon_label)

    /**
     * Null until data is first assigned. The data getter falls back on it.
     */
    private var singleItem: ProductCardItem? = null

    // Falls back to an empty item until one has been set
    var data: ProductCardItem
        get() = singleItem ?: ProductCardItem(
            0,
            "",
            emptyList(),
            "",
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            isSoldOut = false,
            isComingSoon = false,
            isFavorite = false,
            isShowAddToCart = false,
        )
        set(staffBoardSingleItem) {
            // Stored before setup runs, so any read of data during setup returns the new item
            // rather than the empty fallback.
            singleItem = staffBoardSingleItem
            setup(staffBoardSingleItem)
        }

    init {
        // Sets the sold-out text to 12 dp, replacing whatever size the layout gives it.
        soldOutTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Re-emit the current value so its observers refresh
        val currency = vm.currency
        currency.value = currency.value
    }

    override fun updatePrice(
        price: BigDecimal?,
        suggestPrice: BigDecimal?,
    ) {
        // A null price leaves the current price text untouched, even when suggestPrice is
        // non-null.
        price?.let {
            productPrice.setPrice(price, suggestPrice)
        }
    }

    override fun showSoldOut(soldOutActionType: SoldOutActionType) {
        soldOutImageCover.visibility = View.VISIBLE
        // The cover stays visible until hideSoldOutCover is called. The wording comes from
        // SoldOutTextHelper for the given action type.
        SoldOutTextHelper.bind(soldOutTextView, soldOutActionType)
    }

    override fun setImage(
        imageScale: CmsProductCardEdge,
        picList: List<String>,
    ) {
        // Only the first URL is loaded. With an empty list the image view keeps whatever it showed
        // before.
        if (picList.isNotEmpty()) {
            ImageLoader.with(context).load(picList.first(), imageView)
        }

        // Center-crop settings are applied on every call, whether or not an image was loaded.
        ImageSettings().apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.also {
            imageView.setCustomSetting(it)
        }
    }
    override fun hideSoldOutCover() {
        soldOutImageCover.visibility = View.GONE
    }

    override fun hideComingSoonLabel() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun showComingSoonLabel() {
        comingSoonLabel.visibility = View.VISIBLE
    }
}

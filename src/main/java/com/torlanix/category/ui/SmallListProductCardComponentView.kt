/*
 * Shows one product as a row card in a list. The layout is inflated into this view.
 * ProductCardComponentView reads the title, image, price, favorite and cart views through lazy
 * overrides, while the sold-out, coming-soon and nearby-stock views are held in eagerly found
 * fields. The base class drives the card through setImage and the show/hide overrides. A tap on
 * the nearby-stocks text hands the card's current productSeq, skuId and vendorSkuId to
 * nearByStocksClickListener.
 */
package com.torlanix.category.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import g2.SoldOutActionType
import m4.DensityUtils
import m4.ProductCardViewHelper
import analytics.tracking.HomeSectionItem as AddToShoppingCardMode
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import image.ImageLoader
import v3.PromotionDiscountBinding
import x4.ImageSettings

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class SmallListProductCardComponentView(
    context: Context,
    attrs: AttributeSet? = null,
    addToShoppingCardMode: AddToShoppingCardMode,
) : ProductCardComponentView(context, attrs, addToShoppingCardMode) {

    /**
     * Property initializers run in declaration order, so root must stay above the eager
     * findViewById fields below. Because the layout is attached to this view, inflate returns this
     * view itself.
     */
    val root: View =
        LayoutInflater.from(context).inflate(LayoutResources.product_card_component_list_px, this, true)

    override val titleView: TextView by lazy { root.findViewById(IdRes2.product_card_title_text) as TextView }
    override val imageView: ProductInfoSmallImageView by lazy { root.findViewById(IdRes2.product_card_image) as ProductInfoSmallImageView }
    override val suggestPriceView: TextView by lazy { root.findViewById(IdRes2.product_card_suggested_price_text) as TextView }
    override val priceView: TextView by lazy { root.findViewById(IdRes2.product_card_price_text) as TextView }
    override val addToFavButton: FavoriteButton by lazy { root.findViewById(IdRes2.product_card_favorite_button) as FavoriteButton }
    override val addToShoppingCartButton: View by lazy { root.findViewById(IdRes2.product_card_cart_button) }
    /**
     * These are found at construction rather than lazily, so the init block can style soldOutText
     * and wire nearbyStocksText.
     */
    private val soldOutCover: View = root.findViewById(IdRes2.product_card_soldout_cover)
    private val soldOutText: TextView = root.findViewById(IdRes2.product_card_sold_out_text)

    private val comingSoonLabel: View = root.findViewById(IdRes2.product_card_comingsoon_label)

    private val nearbyStocksText: TextView = root.findViewById(IdRes2.product_card_nearby_stocks)
    /**
     * Receives productSeq, skuId and vendorSkuId, in that order. While it is null, a tap on the
     * nearby-stocks text does nothing.
     */
    var nearByStocksClickListener: ((Int, String, String) -> Unit)? = null

    init {
        PromotionDiscountBinding.applyTextStyle(soldOutText)
        // The only preset size is 12, so auto-sizing keeps the sold-out text at 12 dip.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(soldOutText, intArrayOf(12), TypedValue.COMPLEX_UNIT_DIP)
        // Padding is 2 dp top and bottom and 4 dp left and right, converted to pixels with the
        // text view's display metrics.
        val vPadding = DensityUtils.dpToPx(2f, soldOutText.resources.displayMetrics)
        val hPadding = DensityUtils.dpToPx(4f, soldOutText.resources.displayMetrics)
        soldOutText.setPadding(hPadding, vPadding, hPadding, vPadding)
        ProductCardViewHelper.applySuggestPriceStyle(suggestPriceView, true)

        nearbyStocksText.setOnClickListener {
            // The ids are read when the tap happens, so a card rebound to another product reports
            // the new one.
            this.nearByStocksClickListener?.invoke(
                this.productSeq,
                this.skuId,
                this.vendorSkuId,
            )
        }

        val productCartQtyControlView = root.findViewById<ProductCartQtyControlView>(IdRes2.product_cart_qty_control_view)
        // The width is read in a posted task that runs after layout. Read directly in init, it
        // would still be 0.
        titleView.post { productCartQtyControlView.expectedTotalProductAmount = titleView.width }
        this.productCartQtyControlView = productCartQtyControlView
    }

    override fun setImage(imageScale: CmsProductCardEdge, picList: List<String>) {
        // Only the first URL is shown. With an empty list nothing is loaded, but the ratio setting
        // below is still applied.
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context).displayImage(picList.first(), imageView)
        }
        val setting = ImageSettings()
        setting.heightWidthRatio = imageScale.heightWidthRatio
        // This is an exact comparison: a ratio of 1.0 keeps the default scale type, while any
        // other ratio, such as 1.5, crops to fill.
        if (imageScale.heightWidthRatio != 1.0) {
            setting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(setting)
    }

    override fun hideSoldOutCover() {
        soldOutCover.visibility = View.GONE
        // Hiding the cover also hides the nearby-stocks text, which showSoldOut shows according to
        // the sold-out action type.
        hideNearbyStocks(nearbyStocksText)
    }

    override fun hideComingSoonLabel() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun showSoldOut(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        ProductCardViewHelper.bindSoldOutText(soldOutText, soldOutActionType)
        showNearbyStocks(nearbyStocksText, soldOutActionType)
    }

    override fun showComingSoonLabel() {
        comingSoonLabel.visibility = View.VISIBLE
    }
}

/*
 * Shows one product as a small card with an image pager, always in add-to-cart-only mode. The
 * layout is inflated into this view. The base ProductCardComponentView reads the title, image,
 * price, favorite and cart views through lazy overrides. It calls setImage and the show/hide
 * methods to reflect product state.
 */
package com.torlanix.category.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import g2.SoldOutActionType
import kotlin.jvm.JvmOverloads
import m4.ProductCardViewHelper
import analytics.tracking.AddToCartOnly
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import x4.ImageSettings

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class SmallProductCardComponentView @JvmOverloads constructor(context: Context) :
    ProductCardComponentView(context, null, AddToCartOnly()) {

    /**
     * Must stay above the eager fields below, which look up views in it during construction.
     */
    val root: View =
        LayoutInflater.from(context).inflate(LayoutResources.product_card_component_small, this, true)

    override val titleView: TextView by lazy { root.findViewById(IdRes2.product_card_title_text) as TextView }
    override val imageView: ProductImagePagerView by lazy { root.findViewById(IdRes2.product_card_image) as ProductImagePagerView }
    override val suggestPriceView: TextView by lazy { root.findViewById(IdRes2.product_card_suggested_price_text) as TextView }
    override val priceView: TextView by lazy { root.findViewById(IdRes2.product_card_price_text) as TextView }
    override val addToFavButton: FavoriteButton by lazy { root.findViewById(IdRes2.product_card_favorite_button) as FavoriteButton }
    override val addToShoppingCartButton: View by lazy { root.findViewById(IdRes2.product_card_cart_button) }
    private val soldOutCover: View = root.findViewById(IdRes2.product_card_soldout_cover)
    private val comingSoonLabel: View = root.findViewById(IdRes2.product_card_comingsoon_label)

    init {
        root.setBackgroundColor(Color.WHITE)
        ProductCardViewHelper.applySuggestPriceStyle(suggestPriceView, true)
    }

    override fun setImage(imageScale: CmsProductCardEdge, picList: List<String>) {
        StringBuilder().append("ProductCardComponentView#setImage: ").append(picList)
        // The pager gets the whole list rather than only the first URL. An empty list leaves its
        // images untouched, but the ratio setting is still applied.
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList)
        }
        val setting = ImageSettings()
        setting.heightWidthRatio = imageScale.heightWidthRatio
        // Any ratio other than exactly 1.0, for example 0.75, switches to CENTER_CROP; a ratio of
        // 1.0 keeps the default scale type.
        if (imageScale.heightWidthRatio != 1.0) {
            setting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(setting)
    }

    override fun hideSoldOutCover() {
        // Unlike the list card, this card has no nearby-stocks text to hide along with the cover.
        soldOutCover.visibility = View.GONE
    }

    override fun hideComingSoonLabel() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun showSoldOut(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        // The sold-out text sits inside the cover and is looked up on every call rather than
        // cached.
        val soldOutText: TextView = soldOutCover.findViewById(IdRes2.product_card_sold_out_text)
        ProductCardViewHelper.bindSoldOutText(soldOutText, soldOutActionType)
    }

    override fun showComingSoonLabel() {
        comingSoonLabel.visibility = View.VISIBLE
    }
}

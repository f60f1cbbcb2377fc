/*
 * Builds a product card for CMS pages on top of ProductCardComponentView. In init it inflates
 * product_card_component_grid_list_px into itself and supplies the views the base class asks for
 * through lazy findViewById holders. It also toggles the sold-out cover, coming-soon label and
 * favorite background when the base class calls its hooks. setupCmsProduct runs the base setup,
 * wires the cart button, then picks the tracking label and add-to-cart mode from cmsType. setImage
 * fixes the card width to 120dp and shows one rounded image.
 */
package com.torlanix.cms.views.buyagain

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.cms.CmsType
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import util.hash.ProductCardItem
import g2.SoldOutActionType
import java.math.BigDecimal
import m4.DensityUtils
import m4.setSoldOutText
import m4.setStrikeThrough
import analytics.tracking.HomeSectionItem as AddShoppingCartMode
import analytics.tracking.AddToCartOnly
import analytics.tracking.CmsCustomPage
import analytics.tracking.CmsHiddenPage
import analytics.tracking.CmsMainPage
import app.observers.CallbackObserver
import app.bootstrap.R
import u5.FavBgClickListener
import v3.setOnThrottleClickListener
import x4.ImageSettings

/**
 * cmsType defaults to MainPage. addToShoppingCardMode goes to the base constructor and is later
 * replaced by setupCmsProduct for the main, hidden and custom pages.
 */
class CmsBuyAgainProductCardComponentView(
        context: Context,
        set: AttributeSet?,
        var cmsType: CmsType = CmsType.MainPage,
        addToShoppingCardMode: AddShoppingCartMode = AddToCartOnly()
) : ProductCardComponentView(context, null, addToShoppingCardMode) {

    /**
     * Each lookup is deferred until first access. It must not happen before the inflate call in
     * init, which is why these holders are lazy rather than eager.
     */
    private val titleViewHolder = lazy { findViewById<TextView>(R.id.product_card_title) }
    private val imageViewHolder = lazy { findViewById<ProductImagePagerView>(R.id.product_card_image_pager) }
    private val suggestPriceViewHolder = lazy { findViewById<TextView>(R.id.product_card_suggest_price) }
    private val priceViewHolder = lazy { findViewById<TextView>(R.id.product_card_price) }
    private val addToFavButtonHolder = lazy { findViewById<FavoriteButton>(R.id.product_card_fav_icon) }
    private val favBgHolder = lazy { findViewById<ConstraintLayout>(R.id.product_card_fav_bg) }
    private val addToShoppingCartButtonHolder = lazy { findViewById<RelativeLayout>(R.id.product_card_shopping_button) }
    private val soldOutCover: View

    private val comingSoonLabel: View

    private val favBg by favBgHolder

    /**
     * inflate with attachToRoot true returns the root it was given, so rootView is this view
     * itself.
     */
    private val rootView: View

    override val addToFavButton by addToFavButtonHolder

    override fun hideComingSoonLabel() {
        comingSoonLabel.visibility = View.GONE
    }

    override val addToShoppingCartButton: View
        get() = addToShoppingCartButtonHolder.value

    override fun hideFavBg() {
        super.hideFavBg()
        favBg.visibility = View.GONE
    }

    override fun hideSoldOutCover() {
        soldOutCover.visibility = View.GONE
    }

    override val priceView: TextView
        get() = priceViewHolder.value

    override val suggestPriceView: TextView
        get() = suggestPriceViewHolder.value

    override val titleView: TextView
        get() = titleViewHolder.value

    override val imageView: ProductImagePagerView
        get() = imageViewHolder.value

    override fun showComingSoonLabel() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    /**
     * Every product setup makes favBg visible again, undoing an earlier hideFavBg.
     */
    override fun setupProductInfo(title: String, price: BigDecimal, subTitle: String?, subInfo: String?) {
        super.setupProductInfo(title, price, subTitle, subInfo)
        favBg.visibility = View.VISIBLE
    }

    override fun showSoldOut(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        // The sold-out text view is looked up inside the cover on each call.
        val txtSoldOut: TextView = soldOutCover.findViewById(R.id.product_card_sold_out_text)
        txtSoldOut.setSoldOutText(soldOutActionType)
    }
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.product_card_component_grid_list_px, this, true)
        soldOutCover = rootView.findViewById(R.id.product_card_soldout_cover)
        comingSoonLabel = rootView.findViewById(R.id.product_card_comingsoon_label)
        suggestPriceView.setStrikeThrough(true)
        favBg.setOnThrottleClickListener(1000L, FavBgClickListener(this))
    }
    /**
     * When the owner is created, this card subscribes to vm.cartEvent through a CallbackObserver
     * that receives this view.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        vm.cartEvent.observe(owner, CallbackObserver(this))
    }


    fun setupCmsProduct(product: ProductCardItem) {
        setup(product)
        // This listener is set after setup, so it replaces any click listener already on the cart
        // button.
        addToShoppingCartButton.setOnClickListener { addToCart(product.id) }
        // A CmsType other than the three listed leaves tracking and addShoppingCartMode as they
        // were.
        when (cmsType) {
            CmsType.MainPage -> {
                tracking = context.getString(R.string.ga_data_category_favorite_homepage)
                addShoppingCartMode = CmsMainPage()
            }
            CmsType.HiddenPage -> {
                tracking = context.getString(R.string.ga_data_category_hiddenpage)
                addShoppingCartMode = CmsHiddenPage()
            }
            CmsType.CustomPage -> {
                tracking = context.getString(R.string.ga_data_category_custompage)
                addShoppingCartMode = CmsCustomPage()
            }
            else -> {}
        }

    }

    /**
     * The width is fixed at 120dp no matter what imageScale says. Rounded corners with a 5dp
     * radius come from the outline, and clipToOutline applies them to the image pager.
     */
    override fun setImage(imageScale: CmsProductCardEdge, picList: List<String>) {
        rootView.layoutParams.width = DensityUtils.dpToPx(120f, context.resources.displayMetrics)
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                outline?.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    DensityUtils.dpToPx(5f, resources.displayMetrics).toFloat())
            }
        }
        imageView.clipToOutline = true
        // Only the first URL is shown. An empty list leaves the pager's current images untouched.
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList.take(1))
        }
        val imageSetting = ImageSettings()
        imageSetting.heightWidthRatio = imageScale.heightWidthRatio
        // An exact ratio of 1.0 keeps the ImageSettings default scale type. Any other ratio crops
        // to fill.
        if (imageScale.heightWidthRatio != 1.0) {
            imageSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(imageSetting)
    }

}

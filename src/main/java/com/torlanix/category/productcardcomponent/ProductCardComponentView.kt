package com.torlanix.category.productcardcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import analytics.tracking.HomeSectionItem
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ProductCartQtyControlView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import config.AppConfig
import crash.CrashReporter
import g2.SoldOutActionType
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import price.PriceFormatHelper
import util.hash.ProductCardItem

/**
 * A product card: picture, title, price and suggested price, the favourite heart, the cart button,
 * and the sold-out and coming-soon marks. Each layout gives its views and how it shows pictures
 * and the marks; [setup] binds a product to them. The card follows the lifecycle of the screen it
 * is registered with.
 */
abstract class ProductCardComponentView(
    context: Context,
    attrs: AttributeSet?,
    var addShoppingCartMode: HomeSectionItem,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /** The card's own state: cart results for it, and the currency its prices are shown in. */
    class CardViewModel {
        /** Results of adding this card's product to the cart, set by the screen that adds it. */
        val cartEvent = MutableLiveData<Any?>()
        val currency = MutableLiveData<String?>()
    }

    val vm = CardViewModel()

    abstract val titleView: TextView
    abstract val imageView: View
    abstract val suggestPriceView: TextView
    abstract val priceView: TextView
    abstract val addToFavButton: FavoriteButton
    abstract val addToShoppingCartButton: View
    open val brandName: TextView? get() = null
    open val skuInfo: TextView? get() = null

    /** The analytics category the card's events are sent under. */
    var tracking: String? = null

    var product: ProductCardItem? = null
        private set
    var productSeq: Int = 0
    var skuId: String = ""
    var vendorSkuId: String = ""

    var productCartQtyControlView: ProductCartQtyControlView? = null
    val qtyControlView: ProductCartQtyControlView? get() = productCartQtyControlView

    /** Shows the pictures in the given proportion. */
    abstract fun setImage(imageScale: CmsProductCardEdge, picList: List<String>)

    abstract fun hideSoldOutCover()
    abstract fun showSoldOut(soldOutActionType: SoldOutActionType)
    abstract fun hideComingSoonLabel()
    abstract fun showComingSoonLabel()

    fun setup(item: ProductCardItem) {
        product = item
        productSeq = item.id
        skuId = item.optionId.toString()
        setupProductInfo(item.name, item.price, null, null)
        updatePrice(item.price, item.suggestPrice)
        setImage(CmsProductCardEdge(1.0), item.imageUrls.ifEmpty { listOf(item.defaultImage).filter { it.isNotEmpty() } })
        if (item.isSoldOut) {
            showSoldOut(item.soldOutActionType ?: SoldOutActionType.NO_RESTOCK)
        } else {
            hideSoldOutCover()
        }
        if (item.isComingSoon) showComingSoonLabel() else hideComingSoonLabel()
        addToFavButton.setProductInfo(item.name, item.price.toDouble(), tracking, item.defaultImage)
        addToFavButton.setFrom(tracking)
        addToFavButton.setSalePage(item.id, false)
        addToShoppingCartButton.visibility =
            if (item.isShowAddToCart && !item.isSoldOut && !item.isComingSoon) View.VISIBLE else View.GONE
        if (!addToShoppingCartButton.hasOnClickListeners()) addToShoppingCartButton.setOnClickListener { product?.let { openSkuSheet(it.id) } }
    }

    /**
     * The cart button where the screen gives it no action of its own: the product's sale page is read and its SKU
     * sheet opens, where the member picks the SKU and adds it; the add is tracked as [addShoppingCartMode].
     */
    private fun openSkuSheet(salePageId: Int) {
        val activity = context as? FragmentActivity ?: return
        activity.lifecycleScope.launch {
            try {
                val shopId = AppConfig.AppSettingsInstance.getShopId()
                val info = withContext(Dispatchers.IO) {
                    TorlaNixApiClientV2.cdnServiceKt.getSalePageV2Info(shopId, salePageId.toString(), AppConfig.defaultSourceType, "AndroidApp", true, null).body()
                }?.takeIf { it.returnCode == "API0001" && it.data != null } ?: return@launch
                val realTime = withContext(Dispatchers.IO) { TorlaNixApiClientV2.webApiServiceKt.getSalePageRealTimeData(salePageId).body() }
                ProductSKUDialogFragment.newInstance(SalePageWrapper(info, realTime ?: SalePageRealTimeData.EMPTY), null, addShoppingCartMode, null)
                    .show(activity.supportFragmentManager, "TagSKU")
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }
    }

    /** Title, price, and the brand and SKU lines where the layout has them. */
    open fun setupProductInfo(title: String, price: BigDecimal, subTitle: String?, subInfo: String?) {
        titleView.text = title
        priceView.text = PriceFormatHelper.formatPrice(price)
        brandName?.text = subTitle.orEmpty()
        skuInfo?.text = subInfo.orEmpty()
        addToFavButton.visibility = View.VISIBLE
    }

    /** The suggested price shows only when it is above the price. */
    open fun updatePrice(price: BigDecimal?, suggestPrice: BigDecimal?) {
        if (price != null) priceView.text = PriceFormatHelper.formatPrice(price)
        if (price != null && suggestPrice != null && suggestPrice > price) {
            suggestPriceView.text = PriceFormatHelper.formatPrice(suggestPrice)
            suggestPriceView.visibility = View.VISIBLE
        } else {
            suggestPriceView.visibility = View.GONE
        }
    }

    open fun hideFavBg() {
        addToFavButton.visibility = View.GONE
    }

    fun setQtyControlViewRecyclerViewPosition(position: Int) {
        productCartQtyControlView?.recyclerViewPosition = position
    }

    /** Stock in nearby stores is offered only for a product the shop restocks. */
    fun showNearbyStocks(view: TextView, soldOutActionType: SoldOutActionType) {
        view.visibility = if (soldOutActionType == SoldOutActionType.RESTOCK) View.VISIBLE else View.GONE
    }

    fun hideNearbyStocks(view: TextView) {
        view.visibility = View.GONE
    }

    /** Prices are shown again in the currency each time it changes. */
    override fun onCreate(owner: LifecycleOwner) {
        vm.currency.observe(owner) { product?.let { updatePrice(it.price, it.suggestPrice) } }
    }
}

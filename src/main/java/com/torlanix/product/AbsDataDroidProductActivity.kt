package com.torlanix.product

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.CurrentActivityHolder
import app.R
import catalog.Brand
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageReviewPreview
import config.AppConfig
import config.NyConfig
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import salepageinfo.AdditionalInfo
import theme.ActionBarStyle
import theme.IconDrawableFactory
import theme.ThemeManager
import w6.SalePageHotList
import z6.StaffBoardItem

/**
 * Loads one sale page for a product page: the sale page with its live status, its regular-order
 * setting, its stock and (unless the fallback flag says otherwise) its product info, then hands
 * them to [onSalePageLoaded]; a failure goes to [showSalePageError] with the server's code. It
 * also reads which SKUs the member asked to be told about when back in stock.
 */
abstract class AbsDataDroidProductActivity : NyActionBarActivity(), ProductFirstScreenPresenter {

    var salePageId: Int = 0

    /** The code a hidden sale page is opened by. */
    var salePageCode: String? = null

    /** The SalePageKindDef name of the page. */
    var salePageKindCode: String? = null

    val productRemoteDataSource: ProductRemoteDataSource = ProductRemoteDataSourceImpl()

    /** The toolbar elevation this page asks for whenever it resumes. */
    open val elevationMode: ActionBarStyle
        get() = ActionBarStyle.LevelOne

    /** The back arrow in the theme's sub colour. */
    val navigationBackDrawable: Drawable by lazy {
        IconDrawableFactory.create(
            this,
            R.string.icon_common_back,
            ThemeManager.getInstance().getSubThemeColor(getColor(R.color.default_sub_theme_color),
                R.color.default_sub_theme_color)
        )
    }

    /** Where the user came from, for the next page's view event; shared by all product pages. */
    var viewFrom: String?
        get() = lastViewFrom
        set(value) {
            lastViewFrom = value
        }

    abstract fun showSalePageError(errorCode: String?)

    abstract fun onSalePageLoaded(
        salePageWrapper: SalePageWrapper,
        layoutTemplateTitles: List<String>,
        salePageHotList: SalePageHotList,
        staffBoardRelatedWorks: List<StaffBoardItem>,
        smartTagData: SalePageSmartTagData?,
        salePageReviewPreview: SalePageReviewPreview,
        additionalInfo: AdditionalInfo,
        totalAmount: Int,
        productRegularOrder: SalePageRegularOrder?,
        relatedCategoryList: List<RelatedCategory>,
        relatedBrandList: List<Brand>,
    )

    abstract fun onSubscribedSkuIdsLoaded(subscribedSkuIdList: List<String>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CurrentActivityHolder.register(application)
    }

    override fun getElevationLevel(): ActionBarStyle = elevationMode

    /** The shop's currency code, as analytics reports prices in. */
    fun getCurrency(): String = NyConfig.value("currency", "TWD")

    /**
     * Loads the sale page [idOrCode] (a hidden page's code, or a sale page id). With
     * [ProductPageFallBackSalePageFeatureFlagImpl.FALLBACK] as [fallbackSalePageType] the product
     * info is not asked for, and the page shows without description, reviews and
     * recommendations.
     */
    fun loadSalePage(fallbackSalePageType: Int, idOrCode: String) {
        lifecycleScope.launch {
            val shopId = AppConfig.AppSettingsInstance.getShopId()
            try {
                val info = withContext(Dispatchers.IO) {
                    TorlaNixApiClientV2.cdnServiceKt.getSalePageV2Info(
                        shopId, idOrCode, AppConfig.defaultSourceType, "AndroidApp", true, null
                    ).body()
                }
                val data = info?.data
                if (info == null || info.returnCode != "API0001" || data == null) {
                    showSalePageError(info?.returnCode)
                    return@launch
                }
                val pageId = data.salePageId
                coroutineScope {
                val realTime = async(Dispatchers.IO) {
                    TorlaNixApiClientV2.webApiServiceKt.getSalePageRealTimeData(pageId).body()
                }
                val regularOrder = async(Dispatchers.IO) {
                    TorlaNixApiClientV2.cdnServiceKt.getRegularSalePageSetting(shopId, pageId.toString()).body()
                        ?.takeIf { it.returnCode == "API0001" }?.data
                }
                val stock = async(Dispatchers.IO) { productRemoteDataSource.fetchSalePageStock(pageId, null) }
                val productInfo = async(Dispatchers.IO) {
                    if (fallbackSalePageType == ProductPageFallBackSalePageFeatureFlagImpl.FALLBACK) {
                        null
                    } else {
                        productRemoteDataSource.fetchProductInfo(pageId, "", true, true)
                    }
                }
                val wrapper = SalePageWrapper(info, realTime.await() ?: SalePageRealTimeData.EMPTY)
                val product = productInfo.await()
                onSalePageLoaded(
                    wrapper,
                    product?.layoutTemplateTitles.orEmpty(),
                    product?.hotList ?: SalePageHotList(),
                    product?.staffBoardWorks.orEmpty(),
                    product?.smartTagData,
                    product?.reviewPreview ?: SalePageReviewPreview(false, 0.0, 0, emptyList()),
                    product?.additionalInfo.withDefaults(),
                    stock.await()?.totalAmount ?: 0,
                    regularOrder.await(),
                    product?.relatedCategories.orEmpty(),
                    product?.relatedBrands.orEmpty(),
                )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CrashReporter.report(e)
                showSalePageError(null)
            }
        }
    }

    /**
     * The SKU ids of [salePageId] that member [memberCode] is subscribed to for back-in-stock
     * alerts; none for a guest or when the read fails.
     */
    suspend fun getSubscribedSkuIds(memberCode: String?, salePageId: String): List<String> {
        if (memberCode.isNullOrEmpty()) return emptyList()
        return try {
            productRemoteDataSource.getBackInStockSkuList(salePageId, "").mapNotNull { it?.id }
        } catch (e: Exception) {
            CrashReporter.report(e)
            emptyList()
        }
    }

    /** Hands newly read back-in-stock SKU ids to the page. */
    fun updateSubscribedSkuIds(skuIds: List<String>) {
        onSubscribedSkuIdsLoaded(skuIds)
    }

    override fun switchPage() {
        val layout = findViewById<ViewDragLayout>(R.id.product_view_drag_layout) ?: return
        layout.dragHelper.smoothSlideViewTo(layout.topView, 0, -layout.topView.height)
        ViewCompat.postInvalidateOnAnimation(layout)
        layout.switchPage(1)
    }

    override fun onScrollChanged(dy: Int) {
        val layout = findViewById<ViewDragLayout>(R.id.product_view_drag_layout)
        onScreenSelected(layout?.currentPageIndex ?: 0)
    }

    private fun AdditionalInfo?.withDefaults(): AdditionalInfo = AdditionalInfo(
        detail = AdditionalInfo.Detail(this?.detail?.html.orEmpty()),
        video = AdditionalInfo.Video(this?.video?.youtubeUrl.orEmpty()),
        notKeyProperties = this?.notKeyProperties.orEmpty()
    )

    private companion object {
        var lastViewFrom: String? = null
    }
}

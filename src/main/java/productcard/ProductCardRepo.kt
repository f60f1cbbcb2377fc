/*
 * Wraps product-card actions (add to cart, product detail, regular-order settings, favorites and
 * analytics) around a local cache of product items keyed by product id. Almost every method first
 * resolves the product id through the data source to a cached item and its sale page id, then
 * calls the remote service, and when the call succeeds updates local favorite state or sends
 * tracking events. Shop id and display settings are read once at construction and reused by every
 * request, and all tracking goes through the single tracker accessor.
 */
package productcard

import analytics.AnalyticsTracker
import android.content.Context
import androidx.annotation.VisibleForTesting
import app.api.WebApiClient
import api.addToFavoriteRequest
import api.removeFavoriteRequest
import bootstrap.R
import cartapi.ShoppingCartApi
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import config.AppConfig
import favorite.FavoriteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import util.hash.ProductCardItem
import api.ApiReturnCode

class ProductCardRepo(
    val context: Context,
    val dataSource: ProductCardDataSource,
) {

    /**
     * Holds the shared-preferences favorite state that the remove and add methods update after
     * their remote calls.
     */
    private val favoriteStore = FavoriteStore(context)

    /**
     * Read once when the repo is built, so later configuration changes are not seen by an existing
     * instance.
     */
    private val shopId = AppConfig.instance.getShopId()
    private val showPrice = AppConfig.isShowPrice()
    private val showOriginalPrice = AppConfig.isShowOriginalPrice()
    private val sourceType = AppConfig.defaultSourceType

    suspend fun addToCart(productId: Int, skuId: Int): ProductCardResult {
        val response = ShoppingCartApi.addToCart(shopId, productId, skuId, 1, "", 0, true)

        // A missing response body becomes a failure with an empty message, the same type a caller
        // gets for a rejected request.
        val data = response.body() ?: return ProductCardResult.Failure("")
        // The return code string is compared to the enum constant's name, so any other code,
        // including an unknown one, is treated as failure.
        return if (ApiReturnCode.API5101.name == data.ReturnCode) {
            ProductCardResult.Success
        } else {
            ProductCardResult.Failure(data.Message)
        }
    }

    /**
     * Every tracking call in this class goes through this accessor, which returns the tracker
     * singleton.
     */
    @VisibleForTesting
    fun getTracker(): AnalyticsTracker {
        return AnalyticsTracker.getInstance()
    }

    fun getDataErrorMessage(): String {
        return context.getString(R.string.data_error)
    }

    /**
     * Every method that takes a product id resolves it here, so an id absent from the data source
     * makes those methods return early, null or empty.
     */
    fun getCachedProduct(productId: Int): ProductCardItem? {
        return dataSource.getProductItem(productId)
    }

    // region salePageId
    fun getSalePageId(productId: Int): Int? = getCachedProduct(productId)?.id

    // region product

    suspend fun getProductInfo(productId: Int): SalePageWrapper {
        // Without a cached item no network request is made.
        val cacheProduct = getCachedProduct(productId) ?: return SalePageWrapper.EMPTY

        // Hidden sale pages are requested by their separate hidden id string, while other kinds
        // use the numeric id as text.
        val salePageIdString =
            if (cacheProduct.kind == SalePageKindDef.Hidden) cacheProduct.hiddenSalePageId else cacheProduct.id.toString()

        val v2Info = WebApiClient.webCdnService
            .getSalePageV2Info(shopId, salePageIdString, sourceType, "AndroidApp", true, null)
            .body()
        // A null body or any return code other than the success name collapses to the empty
        // wrapper.
        val data = v2Info?.let {
            if (ApiReturnCode.API0001.name == it.returnCode) SalePageWrapper(it) else null
        } ?: SalePageWrapper.EMPTY

        // The realtime request is skipped when the first call gave nothing, so an empty result
        // never costs a second request.
        return if (data == SalePageWrapper.EMPTY) {
            data
        } else {
            val salePageId = data.salePageId
            val realtime = WebApiClient.webApiService.getSalePageRealTimeData(salePageId).body()
            // A missing realtime body is replaced with the empty realtime data, so the page info
            // is still returned.
            SalePageWrapper(data.salePageInfo, realtime ?: SalePageRealTimeData.EMPTY)
        }
    }
    // endregion

    // region regular order
    suspend fun getRegularOrderInfo(productId: Int): SalePageRegularOrder? {
        val salePageId = getSalePageId(productId)?.toString() ?: return null

        val regularOrderInfo = WebApiClient.webCdnService.getRegularSalePageSetting(shopId, salePageId).body()
        // Any non-success code or null body yields null, the same as an uncached product.
        return if (regularOrderInfo != null && ApiReturnCode.API0001.name == regularOrderInfo.returnCode) {
            regularOrderInfo.data
        } else {
            null
        }
    }
    // endregion

    // region Favorite
    suspend fun removeFavoriteProduct(productId: Int) {
        val salePageId = getSalePageId(productId) ?: return

        // The request runs on the IO dispatcher, and local state is only touched after it
        // succeeds, so a failed call leaves the stored favorite in place.
        val result = withContext(Dispatchers.IO) { removeFavoriteRequest(salePageId, shopId) }
        if (!result.isSuccessful) {
            return
        }

        // The preference key is the sale page id as text, and the listeners are notified only
        // after the entry is removed.
        favoriteStore.sharedPreferences.edit().remove(salePageId.toString()).apply()
        favoriteStore.notifyChanged()

        // The event is sent only when the data source has a key for this product.
        dataSource.getProductKey(productId)?.let {
            getTracker().trackEvent(
                it,
                context.getString(R.string.ga_data_action_favorite_remove_trace),
                salePageId.toString(),
            )
        }

        getCachedProduct(productId)?.let {
            // The image is the first entry of the image list, falling back to the default image
            // when the list is empty.
            getTracker().trackRemoveFavorite(
                salePageId.toString(),
                it.name,
                it.price.toDouble(),
                null,
                if (it.imageUrls.isEmpty()) it.defaultImage else it.imageUrls[0],
            )
        }
    }

    suspend fun addToFavorite(productId: Int) {
        val salePageId = getSalePageId(productId) ?: return
        // flowOn moves the upstream request to IO, while the collect block runs on the caller's
        // context, once per emitted value.
        addToFavoriteRequest(salePageId.toString(), shopId.toString())
            .flowOn(Dispatchers.IO)
            .collect {
                favoriteStore.addFavorite(salePageId)

                dataSource.getProductKey(productId)?.let {
                    getTracker().trackEvent(
                        it,
                        context.getString(R.string.ga_data_action_favorite_add_trace),
                        salePageId.toString(),
                    )
                }

                getCachedProduct(productId)?.let {
                    // The page name is read once so both events below report the same page.
                    val pageName = getTracker().getCurrentPageName()
                    getTracker().trackAddToCart(
                        context,
                        it.price.toDouble(),
                        salePageId,
                        it.name,
                        null,
                        pageName,
                    )
                    getTracker().trackAddToCartItem(
                        salePageId.toString(),
                        it.name,
                        it.price.toDouble(),
                        dataSource.getSalePageWrapper(productId).getTrackingInfo().getAddToCartTypeForFA(context),
                        null,
                        if (it.imageUrls.isEmpty()) it.defaultImage else it.imageUrls[0],
                        pageName,
                    )
                }
            }
    }

    // region Tracker
    fun sendAddToCartEvent(productId: Int, salePage: SalePageWrapper) {
        getTracker().trackProductDetail(salePage.salePageId, salePage.title)
        // Requires at least one SKU property set on the sale page, otherwise indexing throws.
        val skuProperty = salePage.getSKUPropertySetList()[0]
        val pageName = getTracker().getCurrentPageName()
        getTracker().trackAddToCartFromList(
            context,
            salePage.getPrice().toDouble(),
            salePage.getShopCategoryId(),
            salePage.getSalePageId(),
            salePage.getTitle(),
            1,
            pageName,
        )
        // The add-to-cart type comes from the data source's wrapper for the product id, not from
        // the sale page passed in.
        getTracker().trackAddToCartDetail(
            1L,
            salePage.salePageId.toString(),
            salePage.title,
            salePage.price.toDouble(),
            skuProperty.SaleProductSKUId.toString(),
            "",
            dataSource.getSalePageWrapper(productId).getTrackingInfo().getAddToCartTypeForFA(context),
            salePage.getShopCategoryText(),
            if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else "",
            pageName,
        )
        getTracker().trackEvent(
            context.getString(R.string.ga_category_shoppingcart),
            context.getString(R.string.ga_addshoppingcart_nosku_action),
            context.getString(R.string.ga_addshoppingcart_label),
        )
    }

    // endregion
}

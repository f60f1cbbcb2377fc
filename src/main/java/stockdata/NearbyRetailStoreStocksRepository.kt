package stockdata

import app.api.ProductWebServices
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.retrofit.RetrofitHelper
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the retail stores near the member that stock a sale page, and switches the member's
 * store. Both run on the IO dispatcher; an HTTP error status throws.
 */
class NearbyRetailStoreStocksRepository(
    private val service: NearbyRetailStoreStocksService =
        ProductWebServices.create(NearbyRetailStoreStocksService::class.java)
) {

    private val shopId: Int
        get() = AppConfig.AppSettingsInstance.getShopId()

    /** Null when the server sends no body. */
    suspend fun getStoreStocks(salePageId: Int): StoreStocksResult? = withContext(Dispatchers.IO) {
        val response = service.getNearbyRetailStoreStocks(shopId, salePageId).execute()
        RetrofitHelper.checkResponse(response)
        response.body()?.let { body ->
            StoreStocksResult(
                code = body.returnCode,
                stores = body.data.orEmpty().map {
                    StoreStocksResult.StoreStockWrapper(
                        storeId = it.locationId,
                        storeName = it.locationName ?: "",
                        distance = it.distance,
                        stockCount = it.stockQty,
                        storeCode = it.storeCode.orEmpty()
                    )
                }
            )
        }
    }

    /**
     * Makes [storeCode] the member's store for [salePageId] (and SKU [skuId] when given). An
     * unknown return code, or no body, is [AvailableLocationReturnCode.Unknown].
     */
    suspend fun switchStore(
        storeCode: String,
        salePageId: Int,
        skuId: Long?,
        isChangeLocation: Boolean
    ): StoreSwitchResult = withContext(Dispatchers.IO) {
        val response = service.switchRetailStore(shopId, storeCode, salePageId, skuId, isChangeLocation).execute()
        RetrofitHelper.checkResponse(response)
        val body = response.body()
        val code = AvailableLocationReturnCode.values().firstOrNull { it.name == body?.returnCode }
            ?: AvailableLocationReturnCode.Unknown
        StoreSwitchResult(
            code = code,
            storeId = body?.data?.locationId,
            storeName = body?.data?.locationName,
            stockCount = body?.data?.stockQty ?: 0
        )
    }
}

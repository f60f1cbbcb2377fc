package app.storestock.result

import com.google.gson.annotations.SerializedName
import app.api.ProductWebServices
import com.torlanix.data.model.storestock.StoreStockItemData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's store stock endpoints: the stores holding a SKU, narrowed to a city or an area,
 * and the shop's note shown above the result.
 */
interface StoreStockService {

    @GET("webapi/StoreStock/GetStoreStockList")
    fun getStoreStockList(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
        @Query("cityId") cityId: Int?,
        @Query("areaId") areaId: Int?,
    ): retrofit2.Call<StoreStockListResult>

    @GET("webapi/StoreStock/GetStoreStockDescription")
    fun getStoreStockDescription(@Query("shopId") shopId: Int): retrofit2.Call<StoreStockDescriptionResult>

    companion object {
        /** Served by the shop's web host, like the other webapi/ calls. */
        val instance: StoreStockService by lazy { ProductWebServices.create(StoreStockService::class.java) }
    }
}

class StoreStockListResult(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Data?,
) {
    class Data(@SerializedName("StockList") val stockList: List<StoreStockItemData>?)
}

class StoreStockDescriptionResult(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    class Data(@SerializedName("Content") val content: String?)
}

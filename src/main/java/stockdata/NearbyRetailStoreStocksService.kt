/*
 * Declares the two Retrofit calls that the store-stock repository runs: a GET that lists stocking
 * stores for a sale page, and a POST that switches the member's store. Every argument is sent as a
 * query parameter.
 */
package stockdata

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The retail-store endpoints of the nearby-stock sheet. */
interface NearbyRetailStoreStocksService {

    /**
     * Returns an unstarted Call; the repository runs it with execute() on the IO dispatcher.
     */
    @GET("webapi/RetailStore/GetNearbyRetailStoreStocks")
    fun getNearbyRetailStoreStocks(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Int,
    ): Call<NearbyRetailStoreStocks>

    /**
     * Retrofit leaves out a null skuId, so the switch then covers only the sale page.
     */
    @POST("webapi/RetailStore/SwitchRetailStore")
    fun switchRetailStore(
        @Query("shopId") shopId: Int,
        @Query("storeCode") storeCode: String,
        @Query("salePageId") salePageId: Int,
        @Query("skuId") skuId: Long?,
        @Query("isChangeLocation") isChangeLocation: Boolean,
    ): Call<SwitchRetailStoreResponse>
}

/**
 * Gson fills this from the capitalised JSON keys; the repository maps a missing or unmatched
 * ReturnCode to Unknown.
 */
class SwitchRetailStoreResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Data?,
) {
    /**
     * When Data is absent, the repository reports a stock count of 0.
     */
    class Data(
        @SerializedName("LocationId") val locationId: Int,
        @SerializedName("LocationName") val locationName: String?,
        @SerializedName("StockQty") val stockQty: Int,
    )
}

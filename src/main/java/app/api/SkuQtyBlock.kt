package app.api

import com.google.gson.annotations.SerializedName
import com.torlanix.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** How many of one SKU still sell and are in stock. */
class SkuQty(
    @SerializedName("SaleProductSKUId") val SaleProductSKUId: Int,
    @SerializedName("SellingQty") val SellingQty: Int,
    @SerializedName("StockQty") val StockQty: Int,
)

interface SkuQtyService {
    @GET("webapi/SalePage/GetSKUSellingQtyList")
    fun getSkuSellingQtyList(@Query("skuIds") skuIds: String): Call<List<SkuQty>>
}

/**
 * The selling and stock quantities of [skuIds], read from the shop's server. It blocks, so run it
 * on an IO dispatcher; an HTTP error status throws.
 */
fun SkuQtyBlock(skuIds: List<Int>): List<SkuQty> {
    if (skuIds.isEmpty()) return emptyList()
    val response = ProductWebServices.create(SkuQtyService::class.java)
        .getSkuSellingQtyList(skuIds.joinToString(",")).execute()
    RetrofitHelper.checkResponse(response)
    return response.body().orEmpty()
}

package cartapi

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.data.model.shoppingcart.quickcheckout.QuickCheckoutInfo
import com.torlanix.data.model.shoppingcart.quickcheckout.QuickCheckoutResult
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shopping cart (web host, paths under webapi/ShoppingCart/).
 */
object ShoppingCartApi {

    interface Service {
        /**
         * The cart as raw JSON text (a ShoppingCartV4).
         */
        @GET("webapi/ShoppingCart/GetShoppingCart")
        fun getShoppingCart(
            @Query("shopId") shopId: Int,
            @Query("memberId") memberId: Int,
            @Query("cartKey") cartKey: String?,
            @Query("checkoutType") checkoutType: String?,
            @Query("deliveryType") deliveryType: String?,
            @Query("version") version: Int,
        ): Flowable<String>

        /**
         * Adds one piece of a sale page to the cart group salePageGroupSeq (an add-on of a
         * promotion).
         */
        @POST("webapi/ShoppingCart/InsertGroupItem")
        fun insertGroupItem(
            @Query("shopId") shopId: Int,
            @Query("salePageId") salePageId: Int,
            @Query("saleProductSKUId") skuId: Int,
            @Query("salePageGroupSeq") salePageGroupSeq: Int,
            @Query("payType") payType: String,
            @Query("pointsPayId") pointsPayId: Int,
        ): Flowable<ReturnCode>

        @POST("webapi/ShoppingCart/InsertItem")
        suspend fun addToCart(
            @Query("shopId") shopId: Int,
            @Query("salePageId") salePageId: Int,
            @Query("saleProductSKUId") skuId: Int,
            @Query("qty") quantity: Int,
            @Query("payType") payType: String,
            @Query("pointsPayId") pointsPayId: Int,
            @Query("isRegular") isRegular: Boolean,
            @Body option: InsertItemOption?,
        ): Response<ReturnCode>

        /**
         * The member's cart as the cart preview shows it, as raw JSON text: a list of groups
         * {previewType (Normal, Refrigerator or Freezer), productList}.
         */
        @GET("webapi/ShoppingCart/GetShoppingCartPreview")
        suspend fun getPreviews(@Query("shopId") shopId: Int): String

        /**
         * The order a quick checkout of the member's cart of serviceType would place.
         */
        @GET("webapi/ShoppingCart/GetQuickCheckoutInfo")
        suspend fun getQuickCheckoutInfo(
            @Query("shopId") shopId: Int,
            @Query("serviceType") serviceType: String,
            @Query("promoCode") promoCode: String?,
            @Query("promoCodePoolGroupId") promoCodePoolGroupId: Int?,
        ): QuickCheckoutInfo

        /**
         * Places the quick checkout order of the member's cart of serviceType.
         */
        @POST("webapi/ShoppingCart/QuickCheckout")
        suspend fun quickCheckout(
            @Query("shopId") shopId: Int,
            @Query("serviceType") serviceType: String,
            @Query("promoCode") promoCode: String?,
            @Query("promoCodePoolGroupId") promoCodePoolGroupId: Int?,
        ): QuickCheckoutResult
    }

    @JvmStatic
    fun getShoppingCart(
        shopId: Int,
        memberId: Int,
        cartKey: String?,
        checkoutType: String?,
        deliveryType: String?,
        version: Int,
    ): Flowable<String> =
        TorlaNixApiClientV2.shoppingCartService.getShoppingCart(shopId, memberId, cartKey, checkoutType, deliveryType, version)

    /**
     * Adds quantity of one SKU; payType "PointsPay" with its points setting pays by points, "" by
     * money.
     */
    suspend fun addToCart(
        shopId: Int,
        salePageId: Int,
        skuId: Int,
        quantity: Int,
        payType: String,
        pointsPayId: Int,
        isRegular: Boolean,
        insertItemOption: InsertItemOption? = null,
    ): Response<ReturnCode> =
        TorlaNixApiClientV2.shoppingCartService.addToCart(shopId, salePageId, skuId, quantity, payType, pointsPayId, isRegular, insertItemOption ?: InsertItemOption())

    @JvmStatic
    fun addToShoppingCart(shopId: Int, salePageId: Int, skuId: Int, salePageGroupSeq: Int, payType: String, pointsPayId: Int): Flowable<ReturnCode> =
        TorlaNixApiClientV2.shoppingCartService.insertGroupItem(shopId, salePageId, skuId, salePageGroupSeq, payType, pointsPayId)

    suspend fun getPreviews(shopId: Int): String =
        TorlaNixApiClientV2.shoppingCartService.getPreviews(shopId)

    suspend fun getQuickCheckoutInfo(shopId: Int, serviceType: String, promoCode: String?, promoCodePoolGroupId: Int?): QuickCheckoutInfo =
        TorlaNixApiClientV2.shoppingCartService.getQuickCheckoutInfo(shopId, serviceType, promoCode, promoCodePoolGroupId)

    suspend fun quickCheckout(shopId: Int, serviceType: String, promoCode: String?, promoCodePoolGroupId: Int?): QuickCheckoutResult =
        TorlaNixApiClientV2.shoppingCartService.quickCheckout(shopId, serviceType, promoCode, promoCodePoolGroupId)
}

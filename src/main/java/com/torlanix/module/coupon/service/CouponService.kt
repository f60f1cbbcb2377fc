package com.torlanix.module.coupon.service

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.data.model.php.PhpCouponList
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Coupons (web host, paths under webapi/Coupon/).
 */
interface CouponService {

    /**
     * Where a coupon is used: in the online shop or in a store.
     */
    enum class UseType { Online, Offline }

    /**
     * Where points are exchanged for a coupon.
     */
    enum class ExchangeType { Online, Offline }

    /**
     * Exchanges points for quantity coupons; an offline exchange names the store.
     */
    @POST("webapi/Coupon/ExchangeCoupon")
    fun exchangeCoupon(
        @Query("shopId") shopId: Int,
        @Query("couponId") couponId: Long,
        @Query("quantity") quantity: Int,
        @Query("outerLocationCode") outerLocationCode: String,
        @Query("storeName") storeName: String,
        @Query("exchangeType") exchangeType: String,
    ): Flowable<ExchangePointCouponReturnCode>

    /** The shop's coupons of a list: "list" those on offer, "taken" the ones the member took. */
    @GET("webapi/Coupon/GetCouponList")
    fun getCouponList(@Query("shopId") shopId: Int, @Query("type") type: String): Flowable<PhpCouponList>

    /** Takes one coupon for the logged-in member. */
    @POST("webapi/Coupon/TakeCoupon")
    fun takeCoupon(@Query("shopId") shopId: Int, @Query("couponId") couponId: Int): Flowable<ReturnCode>
}

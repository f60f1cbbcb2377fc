/*
 * Offers the introduction both as a Flowable and as a Call on the same path. A caller without
 * RxJava can run the Call with fetch() or execute(), while the Flowable sends only when
 * subscribed.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopinfo.ShopIntroduction
import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Shop settings and introduction (web host, paths under webapi/Shop/).
 */
interface ShopService {

    @GET("webapi/Shop/GetShopIntroduction")
    fun getShopIntroduction(@Query("shopId") shopId: Int): Flowable<ShopIntroduction>

    @GET("webapi/Shop/GetShopIntroduction")
    fun getShopIntroductionCall(@Query("shopId") shopId: Int): Call<ShopIntroduction>

    /**
     * All three query values are non-null and always sent.
     */
    @GET("webapi/Shop/GetShopStaticSettingByGroupNameKey")
    fun getGetShopStaticSettingByGroupNameKey(
        @Query("shopId") shopId: Int,
        @Query("groupName") groupName: String,
        @Query("key") key: String,
    ): Flowable<ShopStaticSettingByGroupNameKeyResponse>
}

package com.torlanix.module.coupon.ui.point

import android.content.Context
import com.torlanix.graphql.api.CyteRoListQuery
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.detail.toCoupon
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import cytero.CyteroListMapper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Loads the point-exchange list and opens its coupons from the screen that shows it. */
class CouponPointExchangeHelper(val hostContext: Context) {

    /** Told when a coupon of the list is tapped. */
    interface OnCouponItemClickListener {
        fun onCouponClick(coupon: Coupon)
    }

    /** The shop's e-coupons that members exchange points for. */
    fun loadCoupons(): Flowable<List<Coupon>> =
        TorlaNixApiClient.queryCdn(CyteRoListQuery(AppConfig.shopId))
            .map(CyteroListMapper)
            .map { list -> list.filter { it.TypeDef == "PointExchange" }.map { it.toCoupon() } }
            .observeOn(AndroidSchedulers.mainThread())
}

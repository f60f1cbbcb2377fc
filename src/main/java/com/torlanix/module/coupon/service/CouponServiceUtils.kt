/*
 * Picks the use-range text from a coupon's online and offline flags: both flags give the combined
 * text, offline alone gives the store text, and anything else gives the online text.
 */
package com.torlanix.module.coupon.service

import android.content.Context
import com.torlanix.R
import com.torlanix.module.coupon.model.Coupon

/** Wording about where a coupon may be used. */
object CouponServiceUtils {

    @JvmStatic
    fun getCouponUseRangeWording(context: Context, coupon: Coupon): String = context.getString(
        when {
            coupon.isOnline && coupon.isOffline -> R.string.coupon_use_range_online_and_offline
            coupon.isOffline -> R.string.coupon_use_range_offline
            else -> R.string.coupon_use_range_online
        }
    )
}

package com.torlanix.module.coupon.ui.point

import android.content.Context
import com.torlanix.module.coupon.model.Coupon

/** Opens coupons of the point-exchange list from the screen that shows it. */
class CouponPointExchangeHelper(val hostContext: Context) {

    /** Told when a coupon of the list is tapped. */
    interface OnCouponItemClickListener {
        fun onCouponClick(coupon: Coupon)
    }
}

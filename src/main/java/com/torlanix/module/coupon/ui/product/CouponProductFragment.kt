package com.torlanix.module.coupon.ui.product

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.torlanix.module.coupon.model.Coupon

/** The products of a coupon; the coupon's button collects or uses it (a guest is asked to log in). */
abstract class CouponProductFragment : Fragment() {
    abstract val couponUsedStatus: CouponProductType
    abstract val loginDialog: Dialog
    abstract val viewModel: CouponActions

    interface CouponActions {
        fun onCouponAction(coupon: Coupon)
    }
}

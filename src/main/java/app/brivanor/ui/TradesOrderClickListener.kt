package app.brivanor.ui

import android.view.View
import app.coupon.list.CouponListAdapter
import com.torlanix.module.coupon.ui.CouponRoute
import router.AppRouter

/**
 * The "more" button at the end of a coupon list: from the member's coupons it opens the coupons on
 * offer, from the coupons on offer the member's coupons.
 */
class TradesOrderClickListener(private val adapter: CouponListAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        val target = if (adapter.storeCouponMode == StoreCouponMode.MINE) CouponRoute.CouponList else CouponRoute.MyECoupon
        AppRouter.route(target.stopByScheme).navigate(v.context, null)
    }

    private object StoreCouponMode {
        const val MINE = 1
    }
}

package couponcard

import com.torlanix.module.coupon.model.Coupon

/** A coupon card view; a tap on its button hands the coupon on. */
interface CouponCard {
    fun onCouponClick(coupon: Coupon)
}

package app.brivanor.login

import router.AppRouter

/** "See the coupons" of the first-download coupon popup: closes it and opens the member's coupons. */
class CouponPresentConfirmAction(private val owner: LoginPresentHelper) : () -> Unit {
    override fun invoke() {
        owner.notifyDismiss()
        AppRouter.cyteRoList("myecoupon", "cytero").navigate(owner.context, null)
    }
}

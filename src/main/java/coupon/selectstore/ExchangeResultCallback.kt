/*
 * Answers the exchange dialog's actions for the store-selection page. Opening the coupon detail or
 * the gift coupon list navigates with a route callback that finishes the page once the route
 * arrives, while close finishes it directly. The message it returns is the one passed in from the
 * exchange response.
 */
package coupon.selectstore

import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import couponexchange.CouponExchangeDialog
import navigation.ActivityFinisher
import router.AppRouter

class ExchangeResultCallback(
    private val mMessage: String?,
    private val mCoupon: Coupon,
    private val mCouponSelectStoreWebViewFragment: CouponSelectStoreWebViewFragment
) : CouponExchangeDialog.ExchangeCallback {
    override fun goToCouponDetail() {
        // The slave id set by ExchangeCouponObserver is passed here as a Long.
        AppRouter.buildCouponDetail(
            mCoupon.id, mCoupon.slaveId.toLong(), "arg_from_my_gift_coupon"
        ).navigate(mCouponSelectStoreWebViewFragment.context, SlaveCouponRouteCallback(mCouponSelectStoreWebViewFragment))
    }

    override fun close() {
        ActivityFinisher.finish(mCouponSelectStoreWebViewFragment.context)
        mCouponSelectStoreWebViewFragment.activity?.finish()
    }

    override fun goToGiftCouponList() {
        AppRouter.build("myecoupon", "giftecoupon")
            .navigate(mCouponSelectStoreWebViewFragment.context, GiftCouponRouteCallback(mCouponSelectStoreWebViewFragment))
    }

    override fun getMessage(): String? = mMessage
}

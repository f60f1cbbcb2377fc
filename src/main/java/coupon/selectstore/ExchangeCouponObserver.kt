/*
 * Receives the result of a coupon exchange for the store-selection page and hides its loading
 * indicator after every result or error. A success marks the page's coupon as offline-only with
 * the returned slave id and shows the exchange dialog. Any other result shows the returned message
 * instead.
 */
package coupon.selectstore

import api.ApiReturnCode as ResponseCode
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import couponexchange.CouponExchangeDialog
import dialog.DialogHelper
import crash.CrashReporter
import rxsupport.SimpleObserver

class ExchangeCouponObserver(private val fragment: CouponSelectStoreWebViewFragment) :
    SimpleObserver<ExchangePointCouponReturnCode?>() {
    override fun onError(e: Throwable) {
        CrashReporter.report(e)
        fragment.hideLoading()
    }

    override fun onNext(exchangePointCouponReturnCode: ExchangePointCouponReturnCode?) {
        // Success means the return code equals the string form of ResponseCode.API0001. A null
        // response goes to the else branch and shows a null message.
        if (exchangePointCouponReturnCode != null && exchangePointCouponReturnCode.returnCode == ResponseCode.API0001.toString()) {
            fragment.coupon.slaveId = exchangePointCouponReturnCode.cyteRoSlaveId
            fragment.coupon.offline = true
            fragment.coupon.online = false
            val coupon: Coupon = fragment.coupon
            val exchangeResultCallback = ExchangeResultCallback(exchangePointCouponReturnCode.message, coupon, fragment)
            val emptyCouponCallback = EmptyCouponCallback()
            val couponWebDialog = CouponExchangeDialog(fragment.context!!, coupon, emptyCouponCallback, exchangeResultCallback)
            couponWebDialog.show()
        } else {
            DialogHelper.showMessage(fragment.context, exchangePointCouponReturnCode?.message, null)
        }
        fragment.hideLoading()
    }
}

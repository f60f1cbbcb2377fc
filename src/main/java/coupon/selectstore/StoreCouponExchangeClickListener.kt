/*
 * Starts an offline coupon exchange when the dialog button is clicked. It shows the page's loading
 * indicator, calls the exchange service with the app's shop id and the chosen store, and hands the
 * result to ExchangeCouponObserver, which hides the indicator again.
 */
package coupon.selectstore

import android.content.DialogInterface
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import config.AppConfig

class StoreCouponExchangeClickListener(
    private val fragment: CouponSelectStoreWebViewFragment,
    private val couponId: Long,
    private val quantity: Int,
    private val outerLocationCode: String,
    private val storeName: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.showLoading()
        // Adding the subscription to the fragment's composite disposable ties its lifetime to that
        // holder.
        fragment.disposableHolder.compositeDisposable.add(
                fragment.couponService.exchangeCoupon(
                        AppConfig.AppSettingsInstance.getShopId(),
                        couponId,
                        quantity,
                        outerLocationCode,
                        storeName,
                        CouponService.ExchangeType.Offline.toString()
                )
                .subscribeWith(ExchangeCouponObserver(fragment))
        )
    }
}

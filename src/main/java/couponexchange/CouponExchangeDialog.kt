package couponexchange

import android.app.AlertDialog
import android.content.Context
import com.torlanix.R
import com.torlanix.module.coupon.model.Coupon

/**
 * Tells the member that points were exchanged for [coupon]: they can open the coupon, their gift
 * coupons, or close the exchange.
 */
class CouponExchangeDialog(
    private val context: Context,
    private val coupon: Coupon,
    private val listener: ExchangeDialogListener,
    private val callback: ExchangeCallback,
) {

    /** Hears the member's answer before the callback acts on it. */
    interface ExchangeDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    /** Where the member goes from the result. */
    interface ExchangeCallback {
        fun goToCouponDetail()
        fun close()
        fun goToGiftCouponList()
        fun getMessage(): String?
    }

    fun show() {
        val message = callback.getMessage()?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.coupon_exchange_dialog_success, coupon.title)
        AlertDialog.Builder(context)
            .setTitle(coupon.title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.coupon_exchange_dialog_view_coupon) { _, _ ->
                listener.onConfirm()
                callback.goToCouponDetail()
            }
            .setNeutralButton(R.string.coupon_exchange_dialog_gift_list) { _, _ ->
                listener.onConfirm()
                callback.goToGiftCouponList()
            }
            .setNegativeButton(R.string.coupon_exchange_dialog_close) { _, _ ->
                listener.onCancel()
                callback.close()
            }
            .show()
    }
}

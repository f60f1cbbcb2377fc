/*
 * A dialog listener whose confirm and cancel callbacks do nothing.
 */
package coupon.selectstore

import couponexchange.CouponExchangeDialog

class EmptyCouponCallback : CouponExchangeDialog.ExchangeDialogListener {
    override fun onConfirm() {}
    override fun onCancel() {}
}

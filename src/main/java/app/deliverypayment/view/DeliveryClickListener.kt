package app.deliverypayment.view

import android.view.View
import router.AppRouter

/**
 * Click listener for rows in DeliveryPaymentView2.
 *
 *	types 0 to 3 – collapse the other expandable rows
 *	any other type – open the free-shipping coupon list
 */
class DeliveryClickListener(
	private val owner: DeliveryPaymentView2,
	private val type: Int
) : View.OnClickListener {
	override fun onClick(v: View) {
		when (type) {
			0, 1, 2, 3 -> {
				owner.collapseOthers(v)
			}
			else -> {
				// Every type outside 0 to 3, negatives included, opens the coupon list.
				AppRouter.createRoute("list", "freeshippingecoupon").navigate(owner.context, null)
			}
		}
	}
}

package contract

import shoppingcart.loyaltypoint.LoyaltyPointFooterDataWrapper
import java.math.BigDecimal

/**
 * What the cart's loyalty point footer asks of its presenter.
 */
interface LoyaltyPointFooterContract {
    fun showDescriptionDialog(description: String)

    fun notifyDataChanged(isUsing: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal)

    fun showPointsDialog(data: LoyaltyPointFooterDataWrapper)
}

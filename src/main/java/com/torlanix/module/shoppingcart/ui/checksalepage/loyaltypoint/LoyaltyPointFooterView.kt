package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.math.BigDecimal

/**
 * The cart's loyalty point footer. The cart sets onDataChanged to hear the points the member
 * chose to use: whether they are used, how many, and the discount they give.
 */
class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var onDataChanged: ((isUsing: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) -> Unit)? = null
}

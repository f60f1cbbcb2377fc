/*
 * Groups loyalty-point footer state: display type, conversion ratio parts, usage flag, point
 * totals and descriptions. Only the two editable amounts are var and can change after
 * construction.
 */
package shoppingcart.loyaltypoint

import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointDisplayType
import java.math.BigDecimal

data class LoyaltyPointFooterDataWrapper(
    val displayType: LoyaltyPointDisplayType,
    val convertRatioPoint: BigDecimal,
    val convertRatioDollar: BigDecimal,
    val isUsing: Boolean,
    val maxDiscountPrice: BigDecimal, //可折抵上限
    val totalPoints: BigDecimal, //積分總量
    val usedPoints: BigDecimal, //已折抵的積分
    val promptDescription: String,
    val ruleDescription: String,
    val customDescription: String,
    var editableDiscountPrice: BigDecimal,
    var editablePointsToBeUsed: BigDecimal
)

package promotion

import com.torlanix.data.model.salepagev2info.Promotion

/**
 * Reads a promotion's type and rule type (names of [Promotion.TypeDef] and
 * [Promotion.DiscountTypeDef]).
 */
object PromotionTypeHelper {

    private fun isDiscountRule(ruleType: String?) =
        ruleType == Promotion.DiscountTypeDef.ByPrice.name || ruleType == Promotion.DiscountTypeDef.ByPercent.name

    /** A discount given on the price, directly or once a spending total is reached. */
    @JvmStatic
    fun isPriceDiscount(promotionType: String?, ruleType: String?): Boolean =
        (promotionType == Promotion.TypeDef.Discount.name || promotionType == Promotion.TypeDef.ReachPrice.name) &&
            isDiscountRule(ruleType)

    /** A discount given once a quantity is reached. */
    @JvmStatic
    fun isQuantityDiscount(promotionType: String?, ruleType: String?): Boolean =
        promotionType == Promotion.TypeDef.ReachQty.name && isDiscountRule(ruleType)

    @JvmStatic
    fun isFreeGift(promotionType: String?, ruleType: String?): Boolean =
        promotionType == Promotion.TypeDef.FreeGift.name || ruleType == Promotion.DiscountTypeDef.FreeGift.name
}

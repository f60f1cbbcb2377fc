package shop

import android.content.Context
import app.R

/**
 * Which promotion a sale page shows, by the promotion's type and discount type names, and how a
 * member tier reads in a promotion tag.
 */
object PromotionHelper {

    private const val DISCOUNT = "Discount"
    private const val REACH_PRICE = "ReachPrice"
    private const val REACH_QTY = "ReachQty"
    private const val FREE_GIFT = "FreeGift"
    private const val BUNDLE = "Bundle"

    /** A plain discount, such as 20% off or 100 off. */
    @JvmStatic
    fun isDiscountPromotion(typeName: String?, discountTypeName: String?): Boolean =
        typeName == DISCOUNT && discountTypeName != FREE_GIFT

    /** A discount once the order reaches an amount. */
    @JvmStatic
    fun isReachPriceDiscount(typeName: String?, discountTypeName: String?): Boolean =
        typeName == REACH_PRICE && discountTypeName != FREE_GIFT

    /** A discount once the order reaches a quantity. */
    @JvmStatic
    fun isReachQtyDiscount(typeName: String?, discountTypeName: String?): Boolean =
        typeName == REACH_QTY && discountTypeName != FREE_GIFT

    /** A gift with the purchase. */
    @JvmStatic
    fun isFreeGiftPromotion(typeName: String?, discountTypeName: String?): Boolean =
        typeName == FREE_GIFT || discountTypeName == FREE_GIFT

    /** A price for buying several products together. */
    @JvmStatic
    fun isBundlePromotion(typeName: String?, discountTypeName: String?): Boolean =
        typeName == BUNDLE || discountTypeName == BUNDLE

    /** The member card's name, or the generic loyalty word when the tier has none. */
    @JvmStatic
    fun getMemberTierName(context: Context, cardName: String?): String =
        cardName?.takeIf { it.isNotBlank() } ?: context.getString(R.string.loyalty)
}

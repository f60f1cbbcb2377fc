package cytero

/** The e-coupons of a sale page as its delivery details read them. */
object CardListResult {

    private val freeShippingTypes = setOf("FreeShipping", "FreeShippingByPrice", "FreeShippingByPercent")

    /** Whether a coupon of discount type [discountTypeDef] takes off the shipping fee. */
    @JvmStatic
    fun isValidDiscountType(discountTypeDef: String?): Boolean = discountTypeDef in freeShippingTypes
}

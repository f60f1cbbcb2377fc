package com.torlanix.data.model.brivanor

/**
 * The discount of a LINE-binding coupon; code is the server's number for it.
 */
enum class LineDiscountTypeDef(val code: Int) {
    Unknown(0), ByPrice(1), ByPercent(2), Gift(3), FreeShipping(4), FreeShippingByPrice(5), FreeShippingByPercent(6);

    companion object {
        @JvmStatic
        fun from(code: Int?): LineDiscountTypeDef = values().firstOrNull { it.code == code } ?: Unknown
    }
}

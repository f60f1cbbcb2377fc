package com.torlanix.data.model.shoppingcart.v4

/**
 * How a shipping fee is charged: a fixed fee or by weight.
 */
enum class FeeTypeDef {
    Fixed, WeightBilling, Unknown;

    companion object {
        @JvmStatic
        fun from(name: String?): FeeTypeDef = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Unknown
    }
}

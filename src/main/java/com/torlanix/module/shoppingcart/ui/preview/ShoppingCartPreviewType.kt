package com.torlanix.module.shoppingcart.ui.preview

/**
 * The part of the cart a preview group comes from, by the server's name for it: products kept at
 * room temperature, chilled or frozen. Any other name is UnKnown.
 */
enum class ShoppingCartPreviewType(val value: String) {
    Normal("Normal"),
    Refrigerator("Refrigerator"),
    Freezer("Freezer"),
    UnKnown("");

    companion object {
        fun fromValue(value: String?): ShoppingCartPreviewType =
            values().firstOrNull { it != UnKnown && it.value == value } ?: UnKnown
    }
}

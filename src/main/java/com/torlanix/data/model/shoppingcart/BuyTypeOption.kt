package com.torlanix.data.model.shoppingcart

/**
 * How an item is bought: once, or as a regular order; value is the code the cart API takes.
 */
enum class BuyTypeOption(val value: Int) {
    OnlyOnce(0), Regular(1)
}

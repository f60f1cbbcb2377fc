package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

/**
 * How the cart's loyalty point footer reads: the points with their description, a prompt to use
 * them, or the rules of using them.
 */
enum class LoyaltyPointDisplayType {
    Description,
    Prompt,
    Rule,
}

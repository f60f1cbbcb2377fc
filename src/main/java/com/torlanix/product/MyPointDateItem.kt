package com.torlanix.product

/**
 * An entry of a product's applicable-activity list: a promotion, a gift or an e-coupon, each
 * shown by its label and name.
 */
interface MyPointDateItem {
    val label: String
    val name: String?
}

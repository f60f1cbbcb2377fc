package com.torlanix.product

/**
 * Marks an entry of a product's applicable-activity list: a promotion, a gift or an e-coupon.
 */
interface MyPointDateItem

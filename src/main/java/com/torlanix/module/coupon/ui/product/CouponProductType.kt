package com.torlanix.module.coupon.ui.product

/** Which coupons a coupon's product page lists: ones to collect, or ones to use. */
enum class CouponProductType {
    COLLECT,
    USE,
}

package com.torlanix.module.coupon.ui

/** The coupon pages by the route path ("stop by scheme") that opens them, in the order of their tabs. */
enum class CouponRoute(val stopByScheme: String) {
    CouponList("list"),
    MyECoupon("myecoupon"),
    ECouponHistory("ecouponhistory");

    companion object {
        /** The page of a route path; the coupon list for an unknown one. */
        @JvmStatic
        fun from(stopByScheme: String?): CouponRoute = values().firstOrNull { it.stopByScheme == stopByScheme } ?: CouponList
    }
}

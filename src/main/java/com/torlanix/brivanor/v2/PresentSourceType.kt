package com.torlanix.brivanor.v2

/** What a member present is, as the server names it: a coupon or an e-coupon. */
enum class PresentSourceType {
    Coupon,
    CyteRo,
}

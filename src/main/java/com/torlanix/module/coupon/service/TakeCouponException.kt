package com.torlanix.module.coupon.service

/** Taking a coupon failed; [message] is the server's reason. */
class TakeCouponException(message: String) : RuntimeException(message)

package app.brivanor.login

/** After the register present: the first-download coupons step. */
typealias MyPointGiftItem = LoginCouponSuccessAction

/*
 * Holds the coupon component; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.coupon.component

lateinit var couponComponent: CouponComponent

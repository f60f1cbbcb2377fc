package coupon

/** A coupon route that reached the coupon page while it was open: which page and tab it asks for. */
class CouponMainEvent(val args: Args) {

    data class Args(val stopByScheme: String?, val tab: String?)
}

package app.coupon.ticketview

/** The texts a coupon ticket shows, ready to display. */
data class TicketContent(
    val validDateText: String,
    val expiredDateText: String,
    val discountText: String,
    val couponUseRangeText: String,
    val validPeriodText: String,
    val ticketDesc: String?,
    val ticketRules: String,
    val ticketPriceText: String,
    val ticketTitle: String?,
    val ticketCode: String,
)

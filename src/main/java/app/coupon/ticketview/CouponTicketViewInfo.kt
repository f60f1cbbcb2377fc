package app.coupon.ticketview

/** Everything a coupon ticket view shows. */
data class CouponTicketViewInfo(val ticketContent: TicketContent, val ticketStatus: TicketStatus)

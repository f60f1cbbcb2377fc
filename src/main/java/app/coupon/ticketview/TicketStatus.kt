package app.coupon.ticketview

import com.torlanix.module.coupon.ui.view.ticket.TicketButtonStyle

/** The ticket's state as its action button shows it. */
data class TicketStatus(val statusText: String, val buttonStyle: TicketButtonStyle)

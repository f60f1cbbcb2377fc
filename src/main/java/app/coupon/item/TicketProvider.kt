package app.coupon.item

/** A coupon ticket in a list of tickets; its type picks how the list draws it. */
interface TicketProvider {
    fun getTicketType(): Int
}

/*
 * A ticket provider that only reports the fixed ticket type 9.
 */
package app.coupon.ticket

import app.coupon.item.TicketProvider

class FixedCouponTypeProvider : TicketProvider {
    override fun getTicketType(): Int = 9
}

/*
 * Turns one Coupon into the text and button state a ticket view shows. All of the work happens
 * once in init, through a TicketTextFactory built from the given context. The coupon's status is
 * mapped to a label and button style, and every other field is formatted into a TicketContent.
 * Later changes to the coupon do not reach couponTicketViewInfo.
 */
package app.coupon.ticket

import android.content.Context

import app.coupon.item.TicketProvider
import couponres.CouponStringRes
import app.coupon.ticketview.CouponTicketViewInfo
import app.coupon.ticketview.TicketContent
import app.coupon.ticketview.TicketStatus
import app.coupon.ticketview.TicketTextFactory
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.view.ticket.TicketButtonStyle
import com.torlanix.module.coupon.service.CouponServiceUtils

class CouponTicketInfoProvider(
        val coupon: Coupon,
        context: Context,
) : TicketProvider {

    val couponTicketViewInfo: CouponTicketViewInfo

    init {
        val ticketTextFactory = TicketTextFactory(context)

        // The status picks both the label and the button style. NO_MORE_COUPONS and POINT_NOT_ENOUGH both
        // disable the button, only CAN_POINT_EXCHANGE gets Solid, and every other status shows the
        // product-detail hint.
        val ticketStatus = when (coupon.status) {
            Coupon.CouponStatus.NO_MORE_COUPONS -> {
                ticketTextFactory.context.getString(CouponStringRes.all_coupon_redeemed) to TicketButtonStyle.SolidDisable
            }
            Coupon.CouponStatus.POINT_NOT_ENOUGH -> {
                // toInt drops the fraction, so a discountAmount of 150.9 is shown as "150" inside
                // the point-exchange wording.
                val couponExchangeText = ticketTextFactory.context.getString(
                        CouponStringRes.coupon_point_exchange_list_point_exchange,
                        coupon.discountAmount.toInt().toString()
                )
                couponExchangeText to TicketButtonStyle.SolidDisable
            }
            Coupon.CouponStatus.CAN_POINT_EXCHANGE -> {
                val couponExchangeText = ticketTextFactory.context.getString(
                        CouponStringRes.coupon_point_exchange_list_point_exchange,
                        coupon.discountAmount.toInt().toString()
                )
                // This uses the same wording as POINT_NOT_ENOUGH, and only the button style
                // differs.
                couponExchangeText to TicketButtonStyle.Solid
            }
            else -> {
                ticketTextFactory.context.getString(CouponStringRes.coupon_product_detail) to TicketButtonStyle.ActionHint
            }
        }.let {
            // The label and style are built as a pair, and here that pair is unpacked into the
            // TicketStatus.
            TicketStatus(statusText = it.first, buttonStyle = it.second)
        }

        val ticketPriceText = ticketTextFactory.getTicketPriceText(coupon)

        val ticketContent = TicketContent(
                validDateText = ticketTextFactory.getValidDateText(coupon),
                expiredDateText = ticketTextFactory.getExpiredDateText(coupon),
                discountText = ticketTextFactory.getDiscountText(coupon),
                couponUseRangeText = CouponServiceUtils.getCouponUseRangeWording(
                        ticketTextFactory.context,
                        coupon
                ),
                validPeriodText = ticketTextFactory.getValidPeriodText(coupon),
                ticketDesc = coupon.description,
                ticketRules = ticketTextFactory.getTicketRules(coupon),
                ticketPriceText = ticketPriceText,
                ticketTitle = coupon.title,
                ticketCode = ticketTextFactory.getTicketCode(coupon)
        )

        couponTicketViewInfo = CouponTicketViewInfo(
                ticketContent = ticketContent,
                ticketStatus = ticketStatus
        )
    }

    /**
     * Reports the type constant that identifies tickets from this provider.
     */
    override fun getTicketType(): Int = 889

}

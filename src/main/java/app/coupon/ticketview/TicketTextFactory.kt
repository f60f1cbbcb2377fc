package app.coupon.ticketview

import android.content.Context
import com.torlanix.R
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.module.coupon.model.Coupon
import cytero.DiscountTypes
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Builds a coupon ticket's texts from the coupon. */
class TicketTextFactory(val context: Context) {

    /** The use period: "Use from – to". */
    fun getValidDateText(coupon: Coupon): String =
        context.getString(R.string.coupon_ticket_valid_date, format(coupon.useStartDate), format(coupon.useEndDate))

    fun getExpiredDateText(coupon: Coupon): String =
        context.getString(R.string.coupon_ticket_expired_date, format(coupon.useEndDate))

    /** The collect period. */
    fun getValidPeriodText(coupon: Coupon): String =
        context.getString(R.string.coupon_ticket_valid_period, format(coupon.startDate), format(coupon.endDate))

    /** A percentage off for percent coupons, else an amount off. */
    fun getDiscountText(coupon: Coupon): String =
        if (DiscountTypes.isPercentType(coupon.discountTypeDef)) {
            context.getString(R.string.coupon_ticket_discount_percent, plain(BigDecimal.valueOf(coupon.discountPercent)))
        } else {
            context.getString(R.string.coupon_ticket_discount_price, plain(coupon.discountPrice ?: BigDecimal.ZERO))
        }

    /** The spend the coupon needs; empty when it needs none. */
    fun getTicketPriceText(coupon: Coupon): String =
        coupon.minimumSpend?.takeIf { it.isNotEmpty() }?.let { context.getString(R.string.coupon_ticket_minimum_spend, it) } ?: ""

    /** One line per limit: how many a member may take, and the stores it is limited to. */
    fun getTicketRules(coupon: Coupon): String = listOfNotNull(
        coupon.limitCount.takeIf { it > 0 }?.let { context.getString(R.string.coupon_ticket_rule_limit, it.toString()) },
        coupon.limitLocations?.takeIf { coupon.isStoreLimited && it.isNotEmpty() }
            ?.let { context.getString(R.string.coupon_ticket_rule_stores, it.joinToString(", ")) },
    ).joinToString("\n")

    /** The code a store scans; empty for a coupon without one. */
    fun getTicketCode(coupon: Coupon): String = coupon.offlineCode ?: ""

    private fun format(date: TorlanixDate?): String =
        date?.let {
            SimpleDateFormat(context.getString(R.string.date_format_yyyy_mm_dd), Locale.getDefault()).format(Date(it.timeLong))
        } ?: ""

    private fun plain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()
}

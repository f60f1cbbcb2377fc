/*
 * Holds a coupon's id, start and end values and kind; @JvmField exposes the two dates as plain
 * Java fields.
 */
package app.coupon.checkdata

data class CouponCheckData(
    val couponId: Int,
    @JvmField val startDate: Long,
    @JvmField val endDate: Long,
    val kind: String
) {
    /**
     * Labels couponId as id in the text.
     */
    override fun toString(): String {
        return "CouponCheckData(" +
                "id=$couponId, " +
                "startDate=$startDate, " +
                "endDate=$endDate, " +
                "kind=$kind)"
    }
}

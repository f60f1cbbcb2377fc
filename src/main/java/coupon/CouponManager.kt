package coupon

import app.coupon.checkdata.CouponCheckData

/** Rules on the shop's coupons the start-up dialogs rest on. */
class CouponManager {

    /** The first coupon given on the first download that is running now, or null. */
    fun findFirstDownloadCoupon(coupons: List<CouponCheckData>?): CouponCheckData? =
        coupons?.firstOrNull { it.kind.equals(KIND_FIRST_DOWNLOAD, ignoreCase = true) && isInPeriod(it.startDate, it.endDate) }

    fun isInPeriod(startDate: Long, endDate: Long): Boolean {
        val now = System.currentTimeMillis()
        return now in startDate..endDate
    }

    companion object {
        const val KIND_FIRST_DOWNLOAD = "FirstDownload"
    }
}

package productinfo

import com.torlanix.data.model.gson.TorlanixDate
import datetime.FormattedDate

/**
 * When a product can be picked up: between [startDate] and [endDate] when both are set, else
 * from [earlyDays] days after ordering.
 */
class BookingDate(
    private val earlyDays: Int,
    private val startDate: TorlanixDate?,
    private val endDate: TorlanixDate?,
) {
    /** "2024/05/01 - 2024/05/31" for a range, else the number of days. */
    fun displayDate(): String =
        if (startDate != null && endDate != null) {
            "${FormattedDate(startDate)} - ${FormattedDate(endDate)}"
        } else {
            earlyDays.toString()
        }
}

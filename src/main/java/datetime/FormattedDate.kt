/*
 * Holds one epoch-millisecond time and a pattern. useDateTimeFormat switches the pattern and
 * returns this for chaining, and toString formats in the device's zone and locale.
 */
package datetime

import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date as the app prints it: "yyyy/MM/dd", or "yyyy/MM/dd HH:mm" after [useDateTimeFormat].
 */
class FormattedDate(private val timeMillis: Long) {

    /**
     * A null date becomes 0, the epoch start.
     */
    constructor(date: TorlanixDate?) : this(date?.timeLong ?: 0L)

    private var pattern = DATE

    fun useDateTimeFormat(): FormattedDate {
        pattern = DATE_TIME
        return this
    }

    override fun toString(): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    private companion object {
        const val DATE = "yyyy/MM/dd"
        const val DATE_TIME = "yyyy/MM/dd HH:mm"
    }
}

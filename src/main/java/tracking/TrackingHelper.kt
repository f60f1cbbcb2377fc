package tracking

import analytics.AnalyticsHelper
import android.util.Log

/** Writes the analytics events kept in the in-app log to logcat, oldest first. */
object TrackingHelper {

    @JvmStatic
    fun exportTrackingLog(tag: String?) {
        AnalyticsHelper.getInstance().events.forEach { Log.i(tag ?: "Tracking", "${it.name} ${it.params}") }
    }
}

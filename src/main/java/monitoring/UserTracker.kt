package monitoring

import android.util.Log
import util.CrashlyticsHelper

/**
 * The trail the crash reports carry: what the user opened and the errors caught on the way, kept
 * in Crashlytics (the device log where crash reporting is off).
 */
class UserTracker private constructor() {

    /** Adds [message] to the trail. */
    fun log(message: String) {
        val helper = CrashlyticsHelper.getInstance()
        if (helper.isEnabled) {
            helper.crashlytics().log(message)
        } else {
            Log.i(TAG, message)
        }
    }

    /** Adds [tag] and [message] to the trail at log [priority] (android.util.Log's levels). */
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
        log("$tag: $message")
    }

    /** Adds a web address opened from [label] (the screen) to the trail. */
    fun logUrl(url: String?, label: String) = log("$label: $url")

    /** Reports a caught error. */
    fun recordException(throwable: Throwable) {
        val helper = CrashlyticsHelper.getInstance()
        if (helper.isEnabled) {
            helper.crashlytics().recordException(throwable)
        } else {
            Log.w(TAG, throwable)
        }
    }

    companion object {
        private const val TAG = "UserTracker"
        private val tracker = UserTracker()

        @JvmStatic
        fun getInstance(): UserTracker = tracker

        @JvmStatic
        fun instance(): UserTracker = tracker
    }
}

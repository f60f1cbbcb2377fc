package app.notification

import android.content.Context
import android.util.Log

/** The app's diagnostic log of unexpected states, kept in the device log under one tag. */
class NotificationHelper private constructor(val context: Context) {

    /** Writes the given values as one log line. */
    fun log(values: List<String?>) {
        Log.w(TAG, values.joinToString(" | "))
    }

    companion object {
        private const val TAG = "NotificationHelper"

        @Volatile
        private var instance: NotificationHelper? = null

        fun getInstance(context: Context): NotificationHelper =
            instance ?: synchronized(this) {
                instance ?: NotificationHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}

package util

import android.util.Log

/** Writes app events to logcat as "key: value" lines under one tag. */
class LogHelper private constructor() {

    /** [priority] is a Log priority such as Log.INFO (4). */
    fun log(priority: Int, key: String, value: String?) {
        Log.println(priority, TAG, "$key: $value")
    }

    companion object {
        private const val TAG = "TorlanixLog"
        private val instance = LogHelper()

        @JvmStatic
        fun getInstance(): LogHelper = instance
    }
}

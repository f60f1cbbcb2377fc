package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The popup ad's bookkeeping: the version (update time) of the ad last seen, how many more times it
 * may show today and when it last showed.
 */
class PopupAdPreferences private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getSharedPreferences(): SharedPreferences = preferences

    var updateTimestamp: String
        get() = preferences.getString(KEY_UPDATE_TIMESTAMP, "") ?: ""
        set(value) = preferences.edit().putString(KEY_UPDATE_TIMESTAMP, value).apply()

    var remainingDisplayCount: Int
        get() = preferences.getInt(KEY_REMAINING_COUNT, 0)
        set(value) = preferences.edit().putInt(KEY_REMAINING_COUNT, value).apply()

    /** A new ad or a new day: the ad may show [frequencyPerDay] times again. */
    fun resetDisplayCount(frequencyPerDay: Int) {
        remainingDisplayCount = frequencyPerDay
    }

    companion object {
        const val NAME = "com.torlanix.shareprefs.popup.ad"
        private const val KEY_UPDATE_TIMESTAMP = "com.torlanix.shareprefs.popup.ad.update.timestamp"
        private const val KEY_REMAINING_COUNT = "com.torlanix.shareprefs.popup.ad.remaining.count"

        @JvmStatic
        fun getInstance(context: Context): PopupAdPreferences = PopupAdPreferences(context)
    }
}

package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app-wide preferences (flags such as the first-download coupon state). */
object GlobalPreferences {
    private const val NAME = "com.torlanix.shared.preference"

    @JvmStatic
    fun getInstance(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
}

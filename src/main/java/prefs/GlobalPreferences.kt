package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app-wide shared preferences (member barcode, coupon and announcement flags). */
object GlobalPreferences {
    const val NAME = "com.torlanix.shared.preference"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getInstance(context: Context): SharedPreferences = getPreferences(context)
}

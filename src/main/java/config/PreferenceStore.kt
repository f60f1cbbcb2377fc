package config

import android.content.Context
import android.content.SharedPreferences

/**
 * The wallet SDK's own settings file: its configuration groups, server type and locale.
 */
class PreferenceStore(context: Context) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("garravio.sdk.settings", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)
}

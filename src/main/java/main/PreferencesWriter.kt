package main

import android.content.SharedPreferences

object PreferencesWriter {
    /** Written at once, so a check right after reads the new value. */
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).commit()
    }
}

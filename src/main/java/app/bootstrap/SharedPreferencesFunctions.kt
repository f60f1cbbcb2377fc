package app.bootstrap

import android.content.SharedPreferences

/** Stores [value] under [key], written in the background. */
fun SharedPreferences.putBooleanApply(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

package locale

import android.content.Context
import java.util.Locale

/** The language the member picked (kept in the shared preferences), else the device's. */
class LocaleConfig(val context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)

    val locale: Locale
        get() = preferences.getString(KEY_LANGUAGE, null)?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()

    fun save(locale: Locale) {
        preferences.edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply()
    }

    companion object {
        const val KEY_LANGUAGE = "com.torlanix.locale.language"
    }
}

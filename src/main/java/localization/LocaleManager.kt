/*
 * Reads the locale from its LocaleConfig on each access; instance is a shared holder.
 */
package localization

import locale.LocaleConfig
import java.util.Locale

/** The app-wide current locale. */
class LocaleManager(val config: LocaleConfig) {
    val locale: Locale
        get() = config.locale

    companion object {
        var instance: LocaleManager? = null
    }
}

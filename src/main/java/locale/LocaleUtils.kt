package locale

import android.content.Context
import java.util.Locale

object LocaleUtils {
    /**
     * The locale the context's resources are shown in.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }
}

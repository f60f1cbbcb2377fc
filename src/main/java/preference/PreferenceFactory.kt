package preference

import android.content.Context
import android.content.SharedPreferences

/** Opens the preference file of a [PreferenceType]. */
object PreferenceFactory {

    /**
     * [multiProcess] opens the file in multi-process mode, for values another process of the app
     * writes as well.
     */
    @JvmStatic
    fun get(context: Context?, type: PreferenceType, multiProcess: Boolean): SharedPreferences {
        val appContext = requireNotNull(context) { "no context for preferences ${type.fileName}" }.applicationContext
        @Suppress("DEPRECATION")
        val mode = if (multiProcess) Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE
        return appContext.getSharedPreferences(type.fileName, mode)
    }
}

package prefs

import android.content.Context
import android.content.SharedPreferences

/** Opens the preference file of a [PreferenceType]. */
object PreferenceHelper {
    /** [multiProcess] re-reads the file each time, for files other processes write too. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getPreferences(context: Context, type: PreferenceType, multiProcess: Boolean): SharedPreferences =
        context.getSharedPreferences(type.fileName, if (multiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE)
}

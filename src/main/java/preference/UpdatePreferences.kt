package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * What the app knows about a newer version of itself: its version name, when it was learned (in
 * seconds) and whether it is newer than the running one. The delegates read the value named in
 * [delegatedProperties].
 */
class UpdatePreferences private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)

    /** Reads the stored value of the property it is asked for, or the default when none is stored. */
    inner class PreferenceDelegate<T>(private val default: T) {
        @Suppress("UNCHECKED_CAST")
        fun getValue(owner: Any?, property: String): T = preferences.all[property] as? T ?: default
    }

    @JvmField val latestVersionDelegate = PreferenceDelegate("")
    @JvmField val latestVersionTimeDelegate = PreferenceDelegate(0L)
    @JvmField val hasNewVersionDelegate = PreferenceDelegate(false)

    val latestVersion: String get() = latestVersionDelegate.getValue(this, delegatedProperties[0])
    val latestVersionTime: Long get() = latestVersionTimeDelegate.getValue(this, delegatedProperties[1])
    val hasNewVersion: Boolean get() = hasNewVersionDelegate.getValue(this, delegatedProperties[2])

    companion object {
        /** Names of the delegated values, in declaration order. */
        @JvmField
        val delegatedProperties = arrayOf("latestVersion", "latestVersionTime", "hasNewVersion")

        @Volatile
        private var instance: UpdatePreferences? = null

        @JvmStatic
        fun getInstance(context: Context): UpdatePreferences =
            instance ?: synchronized(this) { instance ?: UpdatePreferences(context).also { instance = it } }
    }
}

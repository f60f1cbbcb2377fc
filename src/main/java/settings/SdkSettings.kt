package settings

import android.content.Context
import config.PreferenceStore
import java.util.UUID

/**
 * Reads the SDK configuration kept in the PreferenceStore. A group is stored as a string set of key
 * names, each key holding its own value.
 */
class SdkSettings(context: Context) {
    val store = PreferenceStore(context)

    /**
     * The keys of the group that have a value; an unknown group gives an empty map.
     */
    fun getConfig(group: String): Map<String, String> =
        store.preferences.getStringSet(group, null).orEmpty()
            .mapNotNull { key -> store.getString(key, null)?.let { key to it } }
            .toMap()

    /**
     * An id for this installation, made on first use and kept afterwards.
     */
    fun getUniqueId(): String =
        store.getString("garravio.uniqueid", null) ?: UUID.randomUUID().toString().also {
            store.preferences.edit().putString("garravio.uniqueid", it).apply()
        }
}

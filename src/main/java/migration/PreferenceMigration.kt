package migration

import android.content.SharedPreferences

/**
 * Copies member values from the old app-wide preferences into a newer preference file, once: the
 * target remembers that it has been filled.
 */
object PreferenceMigration {

    private const val KEY_MIGRATED = "com.torlanix.preference.migrated"

    @JvmStatic
    fun isMigrated(preferences: SharedPreferences): Boolean = preferences.getBoolean(KEY_MIGRATED, false)

    /** Keys the old file does not hold are skipped; values already in [target] are overwritten. */
    @JvmStatic
    fun migrate(target: SharedPreferences, legacy: SharedPreferences, items: List<MigrationItem>) {
        val editor = target.edit()
        val old = legacy.all
        for (item in items) {
            val value = old[item.key] ?: continue
            when (item.type) {
                ValueType.String -> editor.putString(item.key, value.toString())
                ValueType.Long -> {
                    val number = (value as? Number)?.toLong() ?: value.toString().toLongOrNull()
                    if (number != null) editor.putLong(item.key, number)
                }
            }
        }
        editor.putBoolean(KEY_MIGRATED, true)
        editor.apply()
    }
}

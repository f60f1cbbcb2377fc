/*
 * Backs a Kotlin property with a single SharedPreferences key, picking the typed getter and putter
 * from the runtime type of the value.
 */
package n3

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in preferences under key; it reads defaultValue until something is stored.
 * Boolean, Int, Long, Float and String values are supported.
 */
class SharedPreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
) : ReadWriteProperty<Any?, T> {
    /**
     * The getter follows defaultValue's type, not the stored value's: with a default of 0, a read
     * uses getInt. Any other type, including a null default, falls through to getString.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (defaultValue) {
        is Boolean -> preferences.getBoolean(key, defaultValue)
        is Int -> preferences.getInt(key, defaultValue)
        is Long -> preferences.getLong(key, defaultValue)
        is Float -> preferences.getFloat(key, defaultValue)
        else -> preferences.getString(key, defaultValue as String?)
    } as T

    /**
     * Each assignment opens its own editor and saves with apply, which updates memory at once and
     * writes to disk in the background.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
        }.apply()
    }
}

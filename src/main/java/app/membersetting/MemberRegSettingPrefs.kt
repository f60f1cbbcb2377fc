package app.membersetting

import android.content.Context

/**
 * Where the member's registration settings flow stands on this device: whether it is on, how many
 * of its steps there are, the first and last step shown, and when it started.
 */
class MemberRegSettingPrefs(context: Context) {

    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    var enabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_ENABLED, value).apply()

    var count: Int
        get() = preferences.getInt(KEY_COUNT, 0)
        set(value) = preferences.edit().putInt(KEY_COUNT, value).apply()

    var startIndex: Int
        get() = preferences.getInt(KEY_START_INDEX, -1)
        set(value) = preferences.edit().putInt(KEY_START_INDEX, value).apply()

    var endIndex: Int
        get() = preferences.getInt(KEY_END_INDEX, -1)
        set(value) = preferences.edit().putInt(KEY_END_INDEX, value).apply()

    var timestamp: Long
        get() = preferences.getLong(KEY_TIMESTAMP, 0L)
        set(value) = preferences.edit().putLong(KEY_TIMESTAMP, value).apply()

    private companion object {
        const val NAME = "com.torlanix.member.registration.setting"
        const val KEY_ENABLED = "enabled"
        const val KEY_COUNT = "count"
        const val KEY_START_INDEX = "start_index"
        const val KEY_END_INDEX = "end_index"
        const val KEY_TIMESTAMP = "timestamp"
    }
}

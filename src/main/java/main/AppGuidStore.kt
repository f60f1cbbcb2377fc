package main

import android.content.SharedPreferences
import app.AppControl
import prefs.GlobalPreferences
import java.util.UUID

/** The install's device GUID, which push profiles are registered under. */
class AppGuidStore {
    var preferences: SharedPreferences? = null

    fun loadPreferences() {
        preferences = GlobalPreferences.getPreferences(AppControl.context)
    }

    /** Made and stored on first use. */
    fun getGuid(): String {
        val prefs = preferences ?: GlobalPreferences.getPreferences(AppControl.context).also { preferences = it }
        prefs.getString(KEY, null)?.let { return it }
        val guid = UUID.randomUUID().toString()
        prefs.edit().putString(KEY, guid).apply()
        return guid
    }

    companion object {
        const val KEY = "com.torlanix.app.guid"
    }
}

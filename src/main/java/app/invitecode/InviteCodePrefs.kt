/*
 * Stores one Boolean flag, isMGOEnabled, in a private SharedPreferences file that is opened lazily
 * on first access; the flag defaults to false.
 */
package app.invitecode

import android.content.Context
import preferences.PreferenceDelegate

class InviteCodePrefs(context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.invitecode.InviteCodeSharedPrefs", Context.MODE_PRIVATE)
    }

    var isMGOEnabled: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.invitecode.InviteCodeSharedPrefs.isMGOEnabled",
        false
    )
}

package config

import android.content.Context
import android.content.SharedPreferences

/** Where the last custom UI pages (home header and footer, side-menu shortcuts) are kept. */
class CustomUIConfigPrefs(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    companion object {
        const val NAME = "com.torlanix.custom.ui.config"
    }
}

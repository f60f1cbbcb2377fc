package app.wallet.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import app.wallet.preferences.AppPreferences
import com.garravio.sdk.wallet.WalletLocale

class ActivityLocaleController(
    private val locale: WalletLocale,
    private val activity: ComponentActivity,
) : WalletLauncher {
    private var onResult: ((WalletResult) -> Unit)? = null

    /**
     * registerForActivityResult must run before the activity is started, so build this controller
     * early.
     */
    private val launcher: ActivityResultLauncher<WalletInfo> =
        activity.registerForActivityResult(
            WalletActivityContract(),
        ) { result ->
            onResult?.invoke(result)
        }

    fun saveLocale() {
        val context = activity.applicationContext
        val prefs = AppPreferences(context)
        // apply() writes to disk asynchronously; the in-memory value updates at once.
        prefs.edit().putString("garravio.locale", locale.value).apply()
    }
}

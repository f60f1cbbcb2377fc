/*
 * Sends the wallet contract through an activity-result launcher and saves the chosen locale to app
 * preferences. The launcher is registered when the controller is built, so the controller must be
 * built before the activity starts, as registerForActivityResult requires.
 */
package app.wallet.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import config.PreferenceStore as AppPreferences
import com.garravio.sdk.wallet.SupportedLocale as WalletLocale

class ActivityLocaleController(
    private val locale: WalletLocale,
    private val activity: ComponentActivity,
) : Wallet {
    /**
     * The launcher callback reads this on each result, so setting it after construction still
     * works. While it is null, results are dropped.
     */
    var onResult: ((WalletResult) -> Unit)? = null

    val launcher: ActivityResultLauncher<WalletInfo> =
        activity.registerForActivityResult(
            WalletActivityContract(),
        ) { result ->
            onResult?.invoke(result)
        }

    fun saveLocale() {
        val context = activity.applicationContext
        val prefs = AppPreferences(context)
        // Stores the locale's value under a fixed key. apply writes asynchronously.
        prefs.preferences.edit().putString("garravio.locale", locale.value).apply()
    }
}

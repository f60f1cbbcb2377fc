package brivono

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * A [Function0] implementation that opens the app settings screen.
 *
 * This function creates an intent to open the app settings screen and starts the activity.
 */
class OpenAppSettingsAction(private val helper: BackInStockHelper) : () -> Unit {
    override fun invoke() {
        // The package URI opens this app's own details page rather than the general settings list.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", helper.context.packageName, null)
        )
        helper.context.startActivity(intent)
    }
}

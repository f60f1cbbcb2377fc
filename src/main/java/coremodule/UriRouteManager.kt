package coremodule

import android.content.Context
import android.content.Intent

/**
 * Turns an app path such as "/membercard/barcode" into the intent that shows it: the main screen,
 * which opens the path as its instant destination. The main screen is named, not loaded.
 */
class UriRouteManager(private val context: Context) {
    fun routeIntent(path: String): Intent = Intent().setClassName(context, MAIN_ACTIVITY)
        .putExtra("instantDestination", path)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    private companion object {
        const val MAIN_ACTIVITY = "com.torlanix.MainActivity"
    }
}

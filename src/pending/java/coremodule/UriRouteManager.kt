package coremodule

import android.content.Context
import android.content.Intent
import com.torlanix.MainActivity

/**
 * Turns an app path such as "/membercard/barcode" into the intent that shows it: the main screen,
 * which opens the path as its instant destination.
 */
class UriRouteManager(private val context: Context) {
    fun routeIntent(path: String): Intent = Intent(context, MainActivity::class.java)
        .putExtra("instantDestination", path)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
}

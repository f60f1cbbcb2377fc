package app.listeners

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in a browser or in the app that owns its scheme. */
object BrowserLauncher {
    @JvmStatic
    fun open(context: Context?, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun openInBrowser(context: Context?, url: String) = open(context, url)

    /** Lets the user pick the browser. */
    @JvmStatic
    fun launchWithThirdPartyBrowserPicker(activity: Activity, url: String) {
        start(activity, Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null))
    }

    private fun start(context: Context?, intent: Intent) {
        context ?: return
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing on the device opens this link.
        }
    }
}

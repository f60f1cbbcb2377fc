/*
 * Rebuilds a VIEW intent from the launch's data string, marks it as coming from a dynamic link,
 * and hands it to DeepLinkIntentHandler.
 */
package main

import android.content.Intent
import android.net.Uri
import app.bootstrap.DeepLinkIntentHandler

/** A dynamic link (or app link) launch: opens the link's destination. */
class FdlStartupCheck(val params: StartupParams, val dataString: String?) : () -> Boolean {
    override fun invoke(): Boolean {
        // Returns false without routing when the activity is gone or the launch has no data.
        val activity = params.activity ?: return false
        val link = dataString ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("com.torlanix.welcomepageactivity.from.fdl", true)
        val routed = DeepLinkIntentHandler(activity).handleIntent(intent)
        // The routing is recorded only when the handler reports it handled the link.
        if (routed) params.routed()
        return routed
    }
}

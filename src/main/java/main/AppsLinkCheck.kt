package main

import android.content.Intent
import app.bootstrap.DeepLinkIntentHandler

/** A launch by any other scheme link (ref scheme, payment return, http app link): opens it. */
class AppsLinkCheck(val intent: Intent, val params: StartupParams) : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = params.activity ?: return false
        val routed = DeepLinkIntentHandler(activity).handleIntent(intent)
        if (routed) params.routed()
        return routed
    }
}

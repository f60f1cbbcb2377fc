package main

import android.content.Intent
import app.bootstrap.DeepLinkIntentHandler

/** A push-scheme link launch: opens the link's destination. */
class PushSchemeCheck(val intent: Intent, val params: StartupParams) : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = params.activity ?: return false
        val routed = DeepLinkIntentHandler(activity).handleIntent(intent)
        if (routed) params.routed()
        return routed
    }
}

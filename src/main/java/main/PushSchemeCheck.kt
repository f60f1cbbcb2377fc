package main

import android.content.Intent
import deeplink.DeepLinkRegistry

/** A push-scheme link launch: opens the link's destination. */
class PushSchemeCheck(val intent: Intent, val params: StartupParams) : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = params.activity ?: return false
        // The link handler knows no push scheme; the resolver opens its target ("<push_scheme>://<type>/<value>").
        val command = DeepLinkRegistry.resolver?.resolve(intent.dataString ?: return false) ?: return false
        command.execute(activity)
        params.routed()
        return true
    }
}

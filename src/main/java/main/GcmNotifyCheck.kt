package main

import android.content.Intent
import android.os.Bundle
import app.bootstrap.DeepLinkIntentHandler

/** A launch from a push notification: opens the notification's target. */
class GcmNotifyCheck(val extras: Bundle, val params: StartupParams) : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = params.activity ?: return false
        val routed = DeepLinkIntentHandler(activity).handleIntent(Intent().putExtras(extras))
        if (routed) params.routed()
        return routed
    }
}

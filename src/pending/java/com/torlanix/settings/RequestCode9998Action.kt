package com.torlanix.settings

import launcher.ActivityRouteBuilder

/**
 * Must stay 9998 to match the login branch of SettingsFragment.onActivityResult.
 */
object RequestCode9998Action : (ActivityRouteBuilder) -> Unit {
    override fun invoke(activity: ActivityRouteBuilder) {
        activity.startForResult(9998)
    }
}

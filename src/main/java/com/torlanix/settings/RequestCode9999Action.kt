/*
 * Starts the built activity for a result under code 9999, which SettingsFragment.onActivityResult
 * handles.
 */
package com.torlanix.settings

import activityroute.ActivityBuilder as ActivityRouteBuilder

object RequestCode9999Action : (ActivityRouteBuilder) -> Unit {
    override fun invoke(activity: ActivityRouteBuilder) {
        activity.startForResult(9999)
    }
}

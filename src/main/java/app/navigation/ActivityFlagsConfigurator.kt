/*
 * Sets one fixed flags value on an ActivityBuilder when it is invoked; RouteInfoFlagsConfig passes
 * it to RouteInfo.configure.
 */
package app.navigation

import activityroute.ActivityBuilder

internal object ActivityFlagsConfigurator: Function1<ActivityBuilder, Unit> {

    override fun invoke(activityBuilder: ActivityBuilder) {
        activityBuilder.flags(8519680)
    }

}

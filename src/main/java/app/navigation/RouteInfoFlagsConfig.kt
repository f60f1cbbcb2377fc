/*
 * Applies ActivityFlagsConfigurator's flags to a RouteInfo; the navigation page route uses it.
 */
package app.navigation

import routeids.RouteInfo

internal object RouteInfoFlagsConfig : Function1<RouteInfo, Unit> {

    override fun invoke(info: RouteInfo) {
        info.configure(ActivityFlagsConfigurator)
    }
}

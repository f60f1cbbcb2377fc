/*
 * Applies ActivityAnimConfigurator's animations to a RouteInfo; the shopping cart route uses it.
 */
package app.navigation

import routeids.RouteInfo

internal object RouteInfoAnimConfig : Function1<RouteInfo,Unit> {

    override fun invoke(info: RouteInfo) {
        info.configure(ActivityAnimConfigurator)
    }

}

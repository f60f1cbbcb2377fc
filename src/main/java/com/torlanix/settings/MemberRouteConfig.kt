/*
 * Tells a route to launch its activity for a result with request code 9999.
 */
package com.torlanix.settings

import routeids.RouteInfo

object MemberRouteConfig : (RouteInfo) -> Unit {
    override fun invoke(route: RouteInfo) {
        route.withActivity(RequestCode9999Action)
    }
}

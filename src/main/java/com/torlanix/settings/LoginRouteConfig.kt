/*
 * Tells a route to launch its activity for a result with request code 9998.
 */
package com.torlanix.settings

import routeids.RouteInfo

object LoginRouteConfig : (RouteInfo) -> Unit {
    override fun invoke(route: RouteInfo) {
        route.withActivity(RequestCode9998Action)
    }
}

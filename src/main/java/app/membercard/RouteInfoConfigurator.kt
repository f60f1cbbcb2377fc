/*
 * Route configuration that applies MemberBindCardFragmentConfig to the route's fragment settings.
 */
package app.membercard

import routeids.RouteInfo

object RouteInfoConfigurator : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.fragment(MemberBindCardFragmentConfig)
    }
}

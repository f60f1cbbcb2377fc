/*
 * Route setup hook that applies FragmentTagStackConfig to the route's fragment configuration.
 */
package app.membercard

import routeids.RouteInfo

internal object FragmentInfoInitializer :
    (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.fragment(FragmentTagStackConfig)
    }
}

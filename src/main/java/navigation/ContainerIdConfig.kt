package navigation

import routeids.RouteInfo

/** Puts a fragment route's screen into the given container of the current activity. */
class ContainerIdConfig(private val containerId: Int) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.fragment { it.containerId = containerId }
    }
}

package routeids

import com.torlanix.nineyirouter.RouteMeta

/** Hears from a navigation once its screen has been opened. */
abstract class RouteCallback {
    abstract fun onArrived(route: RouteMeta)
}

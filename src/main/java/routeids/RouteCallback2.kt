package routeids

import com.torlanix.nineyirouter.RouteMeta

/** Receives a route when the step before it has passed it on. */
abstract class RouteCallback2 {
    abstract fun onNext(route: RouteMeta)
}

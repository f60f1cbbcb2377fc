package navigation

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport

/** Registers each destination of an inflated graph as a route keyed by its label. */
object DefaultInflateCallback {
    fun onDestination(path: String, className: String) {
        Airport.routeMap[path] = RouteMeta(path, className)
    }
}

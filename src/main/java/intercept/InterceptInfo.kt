package intercept

import com.torlanix.nineyirouter.RouteMeta

/**
 * How an interceptor treats one navigation: whether it may act at all (condition), the route to
 * stand for the intercepted one outside its container (innerToOuter), and what to open instead of
 * the route (onFinish, given the route to open).
 */
class InterceptInfo {
    var condition: ((RouteMeta) -> Boolean)? = null
    var innerToOuter: ((RouteMeta) -> Any)? = null
    var onFinish: ((RouteMeta) -> Unit)? = null

    val routeTransform: ((RouteMeta) -> Any)?
        get() = innerToOuter
}

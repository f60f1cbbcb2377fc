package com.torlanix.nineyirouter.airport

import com.torlanix.nineyirouter.RouteMeta
import intercept.InterceptInfo
import routeguard.InterceptorGuard
import routeids.RouteCallback2

/**
 * A step a route passes through before it opens. It may stop the route, change it, or hand it on
 * with next.onNext. config is the per-call setting the route's extras carry for this class.
 */
abstract class RouteInterceptor {
    var config: InterceptInfo? = null
    var currentMeta: Any? = null

    open fun shouldIntercept(meta: RouteMeta, guard: InterceptorGuard): Boolean = true

    abstract fun intercept(meta: RouteMeta, next: RouteCallback2)
}

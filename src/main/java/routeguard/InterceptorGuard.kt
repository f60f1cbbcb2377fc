package routeguard

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

/** What an interceptor may look at when it decides whether to act: itself and the route. */
class InterceptorGuard(val interceptor: RouteInterceptor, val meta: RouteMeta)

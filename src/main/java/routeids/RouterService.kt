package routeids

import app.route.RouteRegistry
import app.router.InterceptorChain

/** The router's resolvers and its interceptor chain. */
class RouterService(val routeRegistry: RouteRegistry, val interceptorChain: InterceptorChain)

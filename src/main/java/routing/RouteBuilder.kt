package routing

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** Builds a route by key on a router, for callers that hold the router as a value. */
object RouteBuilder {
    @JvmStatic
    fun build(router: AppRouter, path: String, arguments: Bundle?): RouteMeta = router.build(path, arguments)

    /** The same route as the given one's key and extras, made anew: the route outside any container. */
    @JvmStatic
    fun build(router: AppRouter, path: String, extras: RouteMeta.Extras): RouteMeta = router.build(path, extras.arguments)

    fun create(router: AppRouter, path: String, arguments: Bundle): RouteMeta = router.build(path, arguments)

    /** The route of a category's product list, and its arguments for one category. */
    fun defaultRoute(): String = routeDestination()

    fun categoryRoute(categoryId: Int): Bundle = routeArguments(categoryId)

    fun from(route: () -> RouteMeta): RouteMeta = route()
}

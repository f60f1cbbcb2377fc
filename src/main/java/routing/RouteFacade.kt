package routing

import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** Builds routes from the routes AppRouter gives as values, and its own routes for Java callers. */
object RouteFacade {
    @JvmStatic
    fun of(route: () -> RouteMeta): RouteMeta = route()

    @JvmStatic
    fun <A> route(route: (A) -> RouteMeta, args: A): RouteMeta = route(args)

    @JvmStatic
    fun <A> buildRoute(route: (A) -> RouteMeta, args: A): RouteMeta = route(args)

    @JvmStatic
    fun createWebRoute(router: AppRouter, args: WebActivityArgs): RouteMeta = router.createWebRoute(args)

    @JvmStatic
    fun routeFromToolbar(router: AppRouter): RouteMeta = router.routeFromToolbar()
}

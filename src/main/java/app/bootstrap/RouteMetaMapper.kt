package app.bootstrap

import router.AppRouter
import com.torlanix.nineyirouter.RouteMeta
import routing.RouteBuilder

/**
 * Maps an inner route to the route built from its path and extras.
 */
object RouteMetaMapper : Function1<RouteMeta, Any> {

    override fun invoke(routeMeta: RouteMeta): Any {
        // Only builds the route against the shared AppRouter; nothing navigates here.
        return RouteBuilder.build(AppRouter.instance, routeMeta.path, routeMeta.extras)
    }
}

package app.router.resolver

import androidx.annotation.StringRes
import app.bootstrap.AppContext
import com.torlanix.nineyirouter.RouteMeta
import s3.ActivityRouter

/** Routes whose path is kept in a string resource (the routing strings). */
object RoutePathResolver {

    @JvmStatic
    fun fromResource(@StringRes pathRes: Int): RouteMeta =
        ActivityRouter.buildRoutePath(AppContext.context.getString(pathRes))
}

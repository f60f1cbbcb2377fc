package s3

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** Routes to a screen by its route key, with the screen's arguments. */
object ActivityRouter {
    @JvmStatic
    @JvmOverloads
    fun build(path: String, arguments: Bundle? = null): RouteMeta = AppRouter.build(path, arguments)

    @JvmStatic
    fun create(path: String, arguments: Bundle?): RouteMeta = build(path, arguments)

    @JvmStatic
    fun route(path: String, arguments: Bundle?): RouteMeta = build(path, arguments)

    @JvmStatic
    @JvmOverloads
    fun buildRoutePath(path: String, arguments: Bundle? = null): RouteMeta = build(path, arguments)

    /** [build], its activity started with the given intent [flags]. */
    @JvmStatic
    fun buildWithFlags(path: String, arguments: Bundle?, flags: Int): RouteMeta =
        build(path, arguments).configIntent { it.flags(flags) }

    @JvmStatic
    fun forFragment(path: String): RouteMeta = build(path)
}

package com.torlanix.nineyirouter

import android.content.Context

/**
 * The router callers hold: it builds a fresh route for a path (a route key) or for a routing string
 * resource. NyApp sets isInitialized once the route table is set up; the shared instance is made on
 * first use.
 */
class NyRouter(private val context: Context? = null) {
    fun route(path: String): RouteMeta = RouteMeta(path)

    companion object {
        var isInitialized = false
        var instance: NyRouter? = null

        fun findRoute(router: NyRouter, path: String): RouteMeta = router.route(path)

        fun build(router: NyRouter, path: String): RouteMeta = router.route(path)

        /** The route whose key is the given routing string. */
        @JvmStatic
        fun build(resId: Int): RouteMeta {
            val context = instance?.context ?: NyRouterEngine.context
                ?: throw IllegalStateException("NyRouter::Init::Invoke init(context) first!")
            return RouteMeta(context.getString(resId))
        }

        fun route(resId: Int): RouteMeta = build(resId)
    }
}

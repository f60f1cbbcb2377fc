package com.torlanix.nineyirouter.airport

import android.content.Context
import com.torlanix.nineyirouter.DefaultAirportCallback
import com.torlanix.nineyirouter.RouteMeta

/** The route table: every route by its path, the global interceptors and the graph inflater. */
object Airport {
    val routeMap: MutableMap<String, RouteMeta> = LinkedHashMap()
    val globalInterceptors: MutableList<RouteInterceptor> = ArrayList()
    val navInflater = NavGraphInflater()
    lateinit var context: Context
    var callback: DefaultAirportCallback? = null

    fun init(context: Context, interceptors: List<RouteInterceptor>, callback: DefaultAirportCallback) {
        this.context = context.applicationContext ?: context
        this.callback = callback
        globalInterceptors.clear()
        globalInterceptors.addAll(interceptors)
    }

    /** The route for a path; a miss is reported to the callback. */
    fun find(path: String): RouteMeta? = routeMap[path] ?: run {
        callback?.onLost(path)
        null
    }
}

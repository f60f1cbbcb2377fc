package com.torlanix.nineyirouter.airport

/** Destination interceptors made so far, by class name. */
object RouteInterceptorRegistry {
    val cache: MutableMap<String, RouteInterceptor> = HashMap()
}

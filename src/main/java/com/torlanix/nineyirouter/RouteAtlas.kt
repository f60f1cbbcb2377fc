package com.torlanix.nineyirouter

import com.torlanix.nineyirouter.airport.RouteInterceptor

/** A set of routes: a navigation graph to inflate, interceptors and route entries; each optional. */
interface RouteAtlas {
    fun navResId(): Int? = null

    fun interceptors(): List<RouteInterceptor>? = null

    fun routes(): List<RouteMeta>? = null
}

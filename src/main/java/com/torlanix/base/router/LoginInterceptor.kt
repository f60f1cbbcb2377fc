package com.torlanix.base.router

import censor.CensorChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routeguard.InterceptorGuard
import routeids.RouteCallback2
import routeids.StringIds

/**
 * Routes that need a member pass when one is signed in; otherwise the login screen opens instead,
 * through the route's own onFinish when it set one (which also closes the screen it came from).
 */
class LoginInterceptor : RouteInterceptor() {
    override fun shouldIntercept(meta: RouteMeta, guard: InterceptorGuard): Boolean = !CensorChecker.isLoggedIn()

    override fun intercept(meta: RouteMeta, next: RouteCallback2) {
        val login = Airport.find(Airport.context.getString(StringIds.routingLoginMainActivity)) ?: return
        val onFinish = config?.onFinish
        if (onFinish != null) {
            onFinish(login)
        } else {
            login.navigate(Airport.context, null)
        }
    }
}

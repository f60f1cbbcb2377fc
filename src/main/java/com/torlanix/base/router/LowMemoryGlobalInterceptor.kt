package com.torlanix.base.router

import android.content.Intent
import android.widget.Toast
import app.bootstrap.StringRes2
import com.torlanix.router.AppRouteAtlas
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import routeguard.InterceptorGuard
import routeids.RouteCallback2
import utils.MemoryUtils

/**
 * On low memory the home screen opens first (so the back stack has somewhere to return to) and
 * the route then opens on top of it, with a short notice.
 */
class LowMemoryGlobalInterceptor : GlobalInterceptor() {
    override fun shouldIntercept(meta: RouteMeta, guard: InterceptorGuard): Boolean = MemoryUtils.isLowMemory()

    override fun intercept(meta: RouteMeta, next: RouteCallback2) {
        val context = Airport.context
        val home = Airport.routeMap[AppRouteAtlas.ARGS + "MainActivity"]?.className
        if (home != null) {
            context.startActivity(Intent().setClassName(context, home).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        Toast.makeText(context, context.getText(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
        next.onNext(meta)
    }
}

package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** The login screen's arguments: the route to follow once logged in ([routeMeta]), if any. */
data class LoginMainActivityArgs(val routeMeta: RouteMeta?) {
    fun toBundle(): Bundle = Bundle().apply { putString(KEY_ROUTE_PATH, routeMeta?.path) }

    companion object {
        const val KEY_ROUTE_PATH = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs.routePath"

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginMainActivityArgs =
            LoginMainActivityArgs(bundle.getString(KEY_ROUTE_PATH)?.let { RouteMeta(it) })
    }
}

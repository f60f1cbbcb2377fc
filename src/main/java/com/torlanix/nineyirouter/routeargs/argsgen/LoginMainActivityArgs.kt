package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/**
 * The login screen's arguments: the route to follow once logged in ([routeMeta]), if any, with its
 * screen class, its own interceptors, its arguments and its activity options. A fragment route
 * opens full screen, as the login screen holds none of the asking screen's containers.
 */
data class LoginMainActivityArgs(val routeMeta: RouteMeta?) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_ROUTE_PATH, routeMeta?.path)
        val route = routeMeta ?: return@apply
        putString(KEY_CLASS_NAME, route.className)
        putStringArrayList(KEY_INTERCEPTORS, ArrayList(route.interceptors))
        putBundle(KEY_ARGUMENTS, route.extras.arguments)
        with(route.extras.activity) { putIntArray(KEY_ACTIVITY, intArrayOf(flags, requestCode, enterAnim, exitAnim)) }
    }

    companion object {
        const val KEY_ROUTE_PATH = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs.routePath"
        private const val KEY_CLASS_NAME = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs.className"
        private const val KEY_INTERCEPTORS = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs.interceptors"
        private const val KEY_ARGUMENTS = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs.arguments"
        private const val KEY_ACTIVITY = "com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs.activity"

        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginMainActivityArgs =
            LoginMainActivityArgs(bundle.getString(KEY_ROUTE_PATH)?.let { path ->
                RouteMeta(path, bundle.getString(KEY_CLASS_NAME), bundle.getStringArrayList(KEY_INTERCEPTORS).orEmpty()).apply {
                    bundle.getBundle(KEY_ARGUMENTS)?.let { extras.arguments.putAll(it) }
                    bundle.getIntArray(KEY_ACTIVITY)?.let { (flags, requestCode, enterAnim, exitAnim) ->
                        extras.activity.flags(flags)
                        extras.activity.startForResult(requestCode)
                        extras.activity.enterAnim = enterAnim
                        extras.activity.exitAnim = exitAnim
                    }
                }
            })
    }
}

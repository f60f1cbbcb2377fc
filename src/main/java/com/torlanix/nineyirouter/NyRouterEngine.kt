/*
 * Keeps the router's state in companion fields shared across the process; routerService is
 * lateinit, so reading it before it is assigned throws.
 */
package com.torlanix.nineyirouter

import android.content.Context
import android.util.Log
import routeids.RouterService

/** The router's process state, set up once by NyApp. */
class NyRouterEngine {
    class Logger {
        fun log(tag: String = "NyRouter", message: String) {
            // Writes to Logcat at debug level under the given tag.
            Log.d(tag, message)
        }
    }

    companion object {
        var logger = Logger()
        var instance: NyRouterEngine? = null
        var context: Context? = null
        var isInitialized = false
        lateinit var routerService: RouterService
    }
}

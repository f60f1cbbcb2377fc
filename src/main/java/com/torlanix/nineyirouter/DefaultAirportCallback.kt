package com.torlanix.nineyirouter

/** What Airport does with a route it cannot place: logs it. */
object DefaultAirportCallback {
    fun onLost(path: String) {
        NyRouterEngine.logger.log(message = "No route for $path")
    }
}

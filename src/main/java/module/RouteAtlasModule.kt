package module

import com.torlanix.nineyirouter.RouteAtlas

/** A module that brings its own routes. */
interface RouteAtlasModule {
    fun routeAtlas(): RouteAtlas
}

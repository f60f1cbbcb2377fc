package routingmodule

import android.content.Context
import com.torlanix.nineyirouter.RouteAtlas
import module.ModuleApplication
import module.RouteAtlasModule

/** Brings the routes of the routing ids (login and coupon screens) to the router. */
class RoutingModule : ModuleApplication, RouteAtlasModule {
    private lateinit var atlas: RoutingIdsAtlas

    fun init(context: Context) {
        atlas = RoutingIdsAtlas(context)
    }

    override fun routeAtlas(): RouteAtlas = atlas
}

package routingmodule

import android.content.Context
import com.torlanix.R
import com.torlanix.nineyirouter.RouteAtlas
import module.ModuleApplication
import module.RouteAtlasModule

/** Brings the routing graph (login and coupon screens, keyed by the routing strings). */
class RoutingModule : ModuleApplication, RouteAtlasModule {
    private lateinit var atlas: RouteAtlas

    fun init(context: Context) {
        val navResId = R.navigation.routing_router
        atlas = object : RouteAtlas {
            override fun navResId(): Int = navResId
        }
    }

    override fun routeAtlas(): RouteAtlas = atlas
}

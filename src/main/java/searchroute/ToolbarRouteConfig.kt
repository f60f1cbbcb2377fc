package searchroute

import android.content.Intent
import routeids.RouteInfo

/** The toolbar's route goes back to the navigation page already open instead of stacking a second one. */
class ToolbarRouteConfig private constructor() : (RouteInfo) -> Unit {

    override fun invoke(info: RouteInfo) {
        info.configure { it.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) }
    }

    companion object {
        @JvmField
        val instance = ToolbarRouteConfig()
    }
}

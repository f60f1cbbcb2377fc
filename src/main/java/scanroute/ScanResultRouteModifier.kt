package scanroute

import android.content.Intent
import routeids.RouteInfo

/** The scan result page replaces the scanner instead of stacking on it. */
class ScanResultRouteModifier private constructor() : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val activity = info.meta.extras.activity
        activity.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        @JvmField
        val INSTANCE = ScanResultRouteModifier()
    }
}

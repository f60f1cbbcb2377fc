package we

import android.content.Intent
import routeids.RouteInfo

/**
 * The main screen opens over whatever is on top of it: the screens above an open main screen
 * close, and that main screen is reused.
 */
object GoToHomeIntentConfig : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.configure { it.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) }
    }
}

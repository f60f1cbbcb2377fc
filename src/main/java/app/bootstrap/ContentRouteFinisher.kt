package app.bootstrap

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

/**
 * Opens the intercepted route from the holder activity, then finishes the activity.
 */
class ContentRouteFinisher(val activity: ContentFragmentHolderActivity) : (RouteMeta) -> Unit {

    override fun invoke(routeMeta: RouteMeta) {
        // Navigates first while the holder activity is still alive, then finishes it.
        routeMeta.navigate(activity, null)
        activity.finish()
    }
}

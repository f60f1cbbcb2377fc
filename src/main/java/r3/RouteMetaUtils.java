package r3;

import android.content.Intent;

import com.torlanix.nineyirouter.RouteMeta;

/**
 * Route options shared by the payment result screens.
 */
public final class RouteMetaUtils {

    private RouteMetaUtils() {
    }

    /**
     * The screen opens on top of the one already in the task, if there is one, instead of a
     * second copy of it.
     */
    public static RouteMeta configure(RouteMeta routeMeta) {
        routeMeta.getExtras().getActivity().flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return routeMeta;
    }
}

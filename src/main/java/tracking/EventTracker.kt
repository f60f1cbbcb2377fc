package tracking

import analytics.AnalyticsTracker
import servicetype.AlertDialogCallbacks

/** Analytics events of the sale-page list's service drop-down. */
object EventTracker {

    fun trackServiceSelected(serviceType: AlertDialogCallbacks) {
        AnalyticsTracker.getInstance().sendEvent("Service", "Select", serviceType.name)
    }
}

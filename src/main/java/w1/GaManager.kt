package w1

import analytics.AnalyticsTracker

/** Sends the product page's category/action/label events to the app's analytics. */
class GaManager private constructor() {

    fun sendEvent(category: String, action: String, label: String?) {
        AnalyticsTracker.getInstance().sendGaEvent(category, action, label)
    }

    companion object {
        private val instance = GaManager()

        @JvmStatic
        fun getInstance(): GaManager = instance
    }
}

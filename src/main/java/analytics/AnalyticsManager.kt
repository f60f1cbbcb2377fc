/*
 * Forwards product list events to the AnalyticsTracker singleton, which is looked up again on each
 * call.
 */
package analytics

/** The analytics events of the product list pages: filters, category views, clicks, screens. */
class AnalyticsManager private constructor() {

    private val tracker get() = AnalyticsTracker.getInstance()

    fun sendFilterEvent(
        category: String?,
        action: String?,
        price: Double?,
        value: Double?,
        itemIds: String?,
        memberCode: String?,
        label: String?,
    ) {
        // The arguments shift one slot: "filter" fills category, category fills action, action
        // fills label, label fills view_type, itemIds fills view_id and the packed string fills
        // url. For example, price 12.0 with no value gives "price=12.0;value=null;member=…".
        tracker.sendEvent("filter", category, action, label, itemIds, "price=$price;value=$value;member=$memberCode")
    }

    fun sendCategoryPageView(screenName: String?, categoryName: String?, categoryId: String?, fromPush: Boolean) {
        tracker.sendScreenView(screenName, categoryName, categoryId, fromPush)
    }

    fun sendGaEvent(category: String?, action: String?, label: String?) {
        tracker.sendGaEvent(category, action, label)
    }

    fun sendScreenView(screenName: String?, title: String?, id: String?, fromPush: Boolean) {
        tracker.sendScreenView(screenName, title, id, fromPush)
    }

    companion object {
        private val INSTANCE = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = INSTANCE
    }
}

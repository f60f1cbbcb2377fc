package productcard

import analytics.tracking.AnalyticsActionBase
import analytics.tracking.HomeSectionItem
import util.hash.ProductCardItem

/**
 * The cards of one product list, keyed by sale page id, with the list's analytics name and its
 * add-to-cart tracking.
 */
class TraceManager : ProductCardDataSource {

    val salePages: MutableMap<Int, ProductCardItem> = LinkedHashMap()

    var screenName: String? = null

    private var tracker: HomeSectionItem = AnalyticsActionBase()

    fun setTracker(tracker: HomeSectionItem) {
        this.tracker = tracker
    }

    /** Replaces the cached cards with [items]. */
    fun setItems(items: List<ProductCardItem>) {
        salePages.clear()
        items.forEach { salePages[it.id] = it }
    }

    override fun getProductItem(productId: Int): ProductCardItem? = salePages[productId]

    override fun getProductKey(productId: Int): String? = screenName

    override fun getSalePageWrapper(productId: Int): HomeSectionItem = tracker
}

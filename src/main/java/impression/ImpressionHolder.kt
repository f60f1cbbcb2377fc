package impression

import analytics.tracking.AnalyticsActionBase
import analytics.tracking.HomeSectionItem
import listtype.ListType
import product.ProductCardEntry
import productcard.ProductCardDataSource
import util.hash.ProductCardItem

/**
 * The product cards of one CMS page, keyed by their row position, with the analytics category
 * and list they are reported under. It is the data source the page's product card view model
 * reads cached products from.
 */
class ImpressionHolder : ProductCardDataSource {
    var category: String = ""

    private var listType: ListType? = null

    val productCards: HashMap<Int, ProductCardEntry> = HashMap()

    fun setListType(type: ListType) {
        listType = type
    }

    fun getListType(): ListType? = listType

    override fun getProductItem(productId: Int): ProductCardItem? =
        productCards.values.firstOrNull { it.item.id == productId }?.item

    /** The page's list name for a card of this page, null for others. */
    override fun getProductKey(productId: Int): String? =
        getProductItem(productId)?.let { listType?.name }

    /** Cards of a CMS page are added to the cart with plain add-to-cart tracking. */
    override fun getSalePageWrapper(productId: Int): HomeSectionItem = AnalyticsActionBase()
}

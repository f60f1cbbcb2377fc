package wg

import android.content.Context
import analytics.tracking.AnalyticsActionBase
import analytics.tracking.HomeSectionItem
import productcard.ProductCardDataSource
import util.hash.ProductCardItem

/**
 * The product cards of a product page's recommendations: those sharing a smart tag and those
 * bought together. Each card is known to the card view model by its position in this list.
 */
class LoadingState(private val context: Context) : ProductCardDataSource {

    val smartTagProducts: MutableList<ProductCardItem> = mutableListOf()

    val hotSaleProducts: MutableList<ProductCardItem> = mutableListOf()

    private var items: List<ProductCardItem> = emptyList()

    /** Rebuilds the card list after the products changed: smart-tag cards first. */
    fun refreshItems() {
        items = smartTagProducts + hotSaleProducts
    }

    /** The smart-tag cards with their positions in the card list. */
    fun smartTagItems(): List<Pair<Int, ProductCardItem>> =
        items.take(smartTagProducts.size).mapIndexed { index, item -> index to item }

    /** The bought-together cards with their positions in the card list. */
    fun hotSaleItems(): List<Pair<Int, ProductCardItem>> =
        items.drop(smartTagProducts.size).mapIndexed { index, item -> (index + smartTagProducts.size) to item }

    override fun getProductItem(productId: Int): ProductCardItem? = items.getOrNull(productId)

    override fun getProductKey(productId: Int): String? =
        items.getOrNull(productId)?.let { context.getString(res.R.string.fa_sale_page) }

    override fun getSalePageWrapper(productId: Int): HomeSectionItem = AnalyticsActionBase()
}

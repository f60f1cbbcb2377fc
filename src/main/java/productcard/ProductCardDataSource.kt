package productcard

import analytics.tracking.HomeSectionItem
import util.hash.ProductCardItem

/**
 * The product cards a list shows, by product id, and how the list reports them to analytics.
 */
interface ProductCardDataSource {

    fun getProductItem(productId: Int): ProductCardItem?

    /** The analytics name of the list the product is shown in, or null when unknown. */
    fun getProductKey(productId: Int): String?

    /** The add-to-cart tracking of the list the product is shown in. */
    fun getSalePageWrapper(productId: Int): HomeSectionItem
}

package wg

import util.hash.ProductCardItem

/**
 * One recommended product card; [elementId] is its position in the recommendation list the card
 * view model serves, and [type] the list it comes from.
 */
class RelatedProductItem(
    @JvmField val product: ProductCardItem,
    @JvmField val elementId: Int,
    @JvmField val type: RecommendType
)

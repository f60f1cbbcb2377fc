package product

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import util.hash.ProductCardItem
import java.math.BigDecimal

/**
 * A product card of a CMS page: the card's item, its picture ratio, and whether its product info
 * still has to be loaded in the next batch.
 */
class ProductCardEntry(val item: ProductCardItem, val cardEdge: CmsProductCardEdge, val isBatchNeeded: Boolean) {
    companion object {
        @JvmStatic
        fun create(product: CmsProduct, cardEdge: CmsProductCardEdge, isBatchNeeded: Boolean): ProductCardEntry =
            ProductCardEntry(
                ProductCardItem(
                    product.salePageId,
                    product.title.orEmpty(),
                    product.picList,
                    product.picList.firstOrNull().orEmpty(),
                    product.price ?: BigDecimal.ZERO,
                    product.suggestPrice ?: BigDecimal.ZERO,
                    isSoldOut = product.isSoldOut,
                    isComingSoon = false,
                    isFavorite = false,
                    isShowAddToCart = true,
                ),
                cardEdge,
                isBatchNeeded
            )
    }
}

package cardinfo

import cardmodel.PriceInfo
import mh.ProductCardImageData

/** What a grid or list product card shows. */
data class ProductCardInfo(
    val title: String,
    val price: PriceInfo,
    val image: ProductCardImageData,
    val favorite: Favorite,
    val showAddToCart: Boolean,
) {
    /** Whether the heart shows, and whether it is filled. */
    data class Favorite(val isVisible: Boolean, val isChecked: Boolean)
}

package cardmodel

import mh.ProductCardImageData

/** What a back-in-stock card shows. */
data class ProductCardInfo(
    val title: String,
    val price: PriceInfo,
    val image: ProductCardImageData,
    val favInfo: FavoriteInfo,
    val cartVisible: Boolean,
) {
    /** Whether the heart shows, and whether it is filled. */
    data class FavoriteInfo(val shown: Boolean, val checked: Boolean)
}

package app.shoppingcart.preview

import java.math.BigDecimal

/**
 * A product in the cart preview: its sale page, title, picture, quantity and price.
 */
data class ShoppingCartProduct(
    val salePageId: Int,
    val title: String,
    val picUrl: String?,
    val qty: Int,
    val price: BigDecimal,
)

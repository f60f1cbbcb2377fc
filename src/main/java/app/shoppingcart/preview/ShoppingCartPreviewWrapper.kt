/*
 * Pairs a raw preview type string with its list of cart products.
 */
package app.shoppingcart.preview

data class ShoppingCartPreviewWrapper(
        val previewType: String,
        val productList: List<ShoppingCartProduct>
)

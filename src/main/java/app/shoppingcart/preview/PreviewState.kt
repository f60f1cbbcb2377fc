package app.shoppingcart.preview

/**
 * What the cart preview shows: still loading, the products, or an empty cart.
 */
enum class PreviewState {
    Loading,
    Products,
    Empty,
}

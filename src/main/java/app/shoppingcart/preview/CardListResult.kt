package app.shoppingcart.preview

/**
 * Whether the cart preview is still loading.
 */
data class CardListResult(val isLoading: Boolean)

package garvinor

/**
 * The cart to open from the price hint: the cart of a service type, or the default cart.
 */
data class CartRouteState(val cartId: String?) {
    val hasCartId: Boolean
        get() = cartId != null
}

package refresh

/** A request to reload one part of the member's data. */
class RefreshRequest(val type: Type) {

    enum class Type {
        /** The shopping cart, and the item count on its badge. */
        GetShoppingCart
    }
}

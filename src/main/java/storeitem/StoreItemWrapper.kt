package storeitem

/**
 * A store row of the pickup store list: the store, its distance in km from the delivery address,
 * and whether the user has just picked it.
 */
data class StoreItemWrapper(
    val id: Int,
    val storeName: String,
    val distance: Double,
    var isSelected: Boolean = false,
) {
    /** The store the row stands for; a pick hands this on. */
    val storeId: Int
        get() = id
}

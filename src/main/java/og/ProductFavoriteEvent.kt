package og

/**
 * The first screen's SKU option bar; [enabled] is false when the product cannot be bought now
 * (sold out without back-in-stock alerts, or share-to-buy not yet shared).
 */
class ProductFavoriteEvent(@JvmField var enabled: Boolean) {

    /** Set once the page was shared: the options of a share-to-buy page open then. */
    var isShared: Boolean = false
        set(value) {
            field = value
            if (value) enabled = true
        }
}

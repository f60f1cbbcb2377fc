package og

/**
 * The first screen's SKU option bar; [enabled] is false when the product cannot be bought now
 * (sold out without back-in-stock alerts, or share-to-buy).
 */
class ProductFavoriteEvent(@JvmField val enabled: Boolean)

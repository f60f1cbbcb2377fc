package p3

import android.content.Context

/**
 * The promo code the member entered in the cart, and the pool group it belongs to; both stay until
 * the cart changes them.
 */
class PromoCodeStore(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getPromoCode(): String? = preferences.getString(KEY_PROMO_CODE, null)?.takeIf { it.isNotBlank() }

    /** Null when no pool group is stored. */
    fun getPromoCodePoolGroupId(): Int? =
        if (preferences.contains(KEY_POOL_GROUP_ID)) preferences.getInt(KEY_POOL_GROUP_ID, 0) else null

    companion object {
        private const val FILE = "shopping_cart"
        private const val KEY_PROMO_CODE = "promoCode"
        private const val KEY_POOL_GROUP_ID = "promoCodePoolGroupId"
    }
}

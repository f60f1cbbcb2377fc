/*
 * Packs the SKU, the city and the optional area of a store stock result into a bundle, and
 * rebuilds them from it.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the store stock result: the SKU, the city and, when one was chosen, the area.
 */
data class StoreStockQueryResultFragmentArg(
    val productId: Long,
    val cityId: Int,
    val areaId: Int?
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putLong(KEY_PRODUCT_ID, productId)
        putInt(KEY_CITY_ID, cityId)
        // The area key is left out when no area was chosen. fromBundle reads its absence as null,
        // so an area of 0 stays distinct from no area.
        areaId?.let { putInt(KEY_AREA_ID, it) }
    }

    companion object {
        private const val KEY_PRODUCT_ID = "productId"
        private const val KEY_CITY_ID = "cityId"
        private const val KEY_AREA_ID = "areaId"

        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreStockQueryResultFragmentArg = StoreStockQueryResultFragmentArg(
            productId = bundle.getLong(KEY_PRODUCT_ID),
            cityId = bundle.getInt(KEY_CITY_ID),
            areaId = if (bundle.containsKey(KEY_AREA_ID)) bundle.getInt(KEY_AREA_ID) else null
        )
    }
}

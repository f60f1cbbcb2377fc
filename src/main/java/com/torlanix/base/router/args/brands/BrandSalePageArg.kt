package com.torlanix.base.router.args.brands

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of a brand's sale page list: the brand, and optionally its sort order (the orderType
 * of a SalePageOrderType) and image.
 */
data class BrandSalePageArg(val brandId: String, val orderType: String?, val imageUrl: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_BRAND_ID, brandId)
        putString(KEY_ORDER_TYPE, orderType)
        putString(KEY_IMAGE_URL, imageUrl)
    }

    companion object {
        private const val KEY_BRAND_ID = "brandId"
        private const val KEY_ORDER_TYPE = "orderType"
        private const val KEY_IMAGE_URL = "imageUrl"

        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandSalePageArg =
            BrandSalePageArg(bundle.getString(KEY_BRAND_ID) ?: throw IllegalArgumentException("Required argument \"$KEY_BRAND_ID\" is missing"), bundle.getString(KEY_ORDER_TYPE), bundle.getString(KEY_IMAGE_URL))
    }
}

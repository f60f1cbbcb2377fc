package com.torlanix.base.router.args.brands

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of a brand's sale page list: the brand, and optionally its name and image. */
data class BrandSalePageArg(val brandId: Int, val brandName: String?, val imageUrl: String?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt(KEY_BRAND_ID, brandId)
        putString(KEY_BRAND_NAME, brandName)
        putString(KEY_IMAGE_URL, imageUrl)
    }

    companion object {
        private const val KEY_BRAND_ID = "brandId"
        private const val KEY_BRAND_NAME = "brandName"
        private const val KEY_IMAGE_URL = "imageUrl"

        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandSalePageArg =
            BrandSalePageArg(bundle.getInt(KEY_BRAND_ID), bundle.getString(KEY_BRAND_NAME), bundle.getString(KEY_IMAGE_URL))
    }
}

package com.torlanix.product

import config.NyConfig

/**
 * How a product page loads: [FULL] (0) reads the sale page and its product info; [FALLBACK] (1)
 * reads the sale page alone, for shops whose product info service is off. Set by the build
 * setting "productPageFallbackSalePageType".
 */
object ProductPageFallBackSalePageFeatureFlagImpl {
    const val FULL = 0
    const val FALLBACK = 1

    @JvmStatic
    fun getValue(): Int = NyConfig.number("productPageFallbackSalePageType", FULL)
}

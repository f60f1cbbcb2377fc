package com.torlanix.product

import config.NyConfig

/**
 * The product page's newer extras: the service-type hint above the bottom button and the
 * shopping price hint, in place of the floating toolbox. On when the build's feature list names
 * "ProductPageFeature".
 */
object ProductPageFeatureFlagImpl {
    @JvmStatic
    fun isEnabled(): Boolean = NyConfig.features().contains("ProductPageFeature")
}

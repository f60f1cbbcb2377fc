/*
 * Function object that returns the product page provider from the app settings instance.
 */
package com.torlanix.product

import config.AppConfig

object ProductPageProviderLambda : () -> Any? {
    override fun invoke(): Any? {
        return AppConfig.AppSettingsInstance.getProductPageProvider()
    }
}

/*
 * Function object that returns the sale page setting from the app settings instance.
 */
package com.torlanix.product

import config.AppConfig

object ProductPageSaleLambda :  () -> Any? {
    override fun invoke(): Any? {
        return AppConfig.AppSettingsInstance.getSalePageSetting()
    }
}

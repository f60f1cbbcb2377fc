/*
 * Reads the shop id from app settings once, when the instance is created.
 */
package app.storestock.result

import config.AppConfig

class StoreStockConfig {

    val shopId: Int = AppConfig.AppSettingsInstance.getShopId()
}

package shop

import config.NyConfig

/** Shop functions the build turns on in its feature list. */
object ShopFeatures {

    /** Back-in-stock alerts for sold-out products ("BackInStock"). */
    @JvmStatic
    fun isBrivoNoEnabled(): Boolean = NyConfig.features().contains("BackInStock")
}

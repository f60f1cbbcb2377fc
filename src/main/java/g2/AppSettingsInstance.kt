package g2

import shop.ShopFeatures

/** The shop's feature switches that the favourites pages read. */
object AppSettingsInstance {

    @JvmStatic
    fun getAppConfig(): AppSettingsInstance = this

    /** Whether the member can ask to be told when a sold-out product is back in stock. */
    val isBrivoNoEnabled: Boolean
        get() = ShopFeatures.isBrivoNoEnabled()
}

package prefs

import android.content.Context
import config.AppConfig
import config.NyConfig

/**
 * Where the cart lives: the web cart page of this shop, and whether the app opens it (the
 * "ShoppingCartV2" feature of the build's feature flag).
 */
class ShoppingCartSettings(context: Context) {

    val cartUrl: String
        get() = NyConfig.getServerScheme() + "://" + AppConfig.getWebHost() + CART_PATH + "?shopId=" + AppConfig.INSTANCE.shopId

    val isCartEnabled: Boolean
        get() = FEATURE in NyConfig.features()

    companion object {
        const val CART_PATH = "/V2/ShoppingCart"
        const val FEATURE = "ShoppingCartV2"
    }
}

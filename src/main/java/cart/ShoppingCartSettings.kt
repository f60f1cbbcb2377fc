package cart

import android.content.Context
import config.NyConfig

/** The shop's cart settings: whether the cart opens as the app's own page (else the web cart). */
class ShoppingCartSettings(private val context: Context) {
    val isCartEnabled: Boolean get() = NyConfig.flag("shoppingCartV2", true)
}

package productcard

import android.content.Context
import config.NyConfig

/** How the shop's product cards and prices are laid out. */
class ProductCardUtils(private val context: Context) {

    /**
     * The redesigned cards put the price above the suggested price; the build turns them on with
     * "ProductCardRedesign" in its feature list.
     */
    val isRedesignEnabled: Boolean
        get() = NyConfig.features().contains("ProductCardRedesign")
}

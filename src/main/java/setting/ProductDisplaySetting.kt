package setting

import android.content.Context
import config.NyConfig

/** What the shop shows on its product pages. */
class ProductDisplaySetting(private val context: Context) {

    /** Whether a product not yet on sale shows when it goes on sale ("showOnSaleTime"). */
    fun isOnSaleTimeVisible(): Boolean = NyConfig.flag("showOnSaleTime", true)
}

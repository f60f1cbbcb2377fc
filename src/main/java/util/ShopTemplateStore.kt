package util

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate

/** The shop home template NyApp reads from the theme JSON. */
class ShopTemplateStore private constructor() {
    var template: ShopHomeTemplate? = null

    companion object {
        private val instance = ShopTemplateStore()

        @JvmStatic
        fun getInstance(): ShopTemplateStore = instance
    }
}

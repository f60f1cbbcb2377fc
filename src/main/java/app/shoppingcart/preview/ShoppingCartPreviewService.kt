package app.shoppingcart.preview

import cartapi.ShoppingCartApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.AppConfig

/**
 * Fetches the member's cart, grouped as the preview shows it, for this app's shop.
 */
class ShoppingCartPreviewService {
    suspend fun getPreviews(): List<ShoppingCartPreviewWrapper> {
        val json = ShoppingCartApi.getPreviews(AppConfig.INSTANCE.shopId)
        val type = object : TypeToken<List<ShoppingCartPreviewWrapper>>() {}.type
        return Gson().fromJson<List<ShoppingCartPreviewWrapper>>(json, type).orEmpty()
    }
}

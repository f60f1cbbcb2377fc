package garvinor

import android.util.Log
import cartapi.ShoppingCartApi
import com.google.gson.Gson
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import y6.RetailStoreServiceType

/**
 * Fetches the member's cart for the service type and updates the hint: its total, its action
 * (quick checkout for a retail-store type, else the cart) and whether it shows (the cart holds
 * something). showAgain replays the fade-in even when the hint is already shown. A failed request
 * leaves the hint as it was.
 */
suspend fun fetchShoppingPriceCoroutine(
    showAgain: Boolean,
    viewModel: GarviNorViewModel,
    serviceType: RetailStoreServiceType,
) {
    viewModel.shouldFetchPrice = false
    try {
        val config = AppConfig.INSTANCE
        val deliveryType = if (serviceType == RetailStoreServiceType.Unknown) null else serviceType.value
        val cart = withContext(Dispatchers.IO) {
            val json = ShoppingCartApi.getShoppingCart(config.shopId, config.memberId, null, null, deliveryType, 4)
                .blockingFirst()
            Gson().fromJson(json, ShoppingCartV4::class.java)
        }
        val data = cart?.shoppingCartData
        viewModel.priceState.value = data?.totalPayment
        viewModel.actionState.value = if (deliveryType == null) {
            GarviNorViewModel.CartAction.GoToCart
        } else {
            GarviNorViewModel.CartAction.QuickCheckout
        }
        val show = !data?.salePageList.isNullOrEmpty()
        if (showAgain || viewModel.shouldShowState.value != show) {
            viewModel.shouldShowState.value = show
        }
    } catch (e: Exception) {
        Log.w("GarviNor", "cart price request failed", e)
    } finally {
        viewModel.shouldFetchPrice = true
    }
}

/*
 * Adds one unit of a product to the cart and reports back through the view. addToCart checks login
 * first, then whether a SKU is chosen, then sends the request; the response goes to onAdded, which
 * shows success or the server's message and always ends with notifyResult.
 */
package shoppingcart

import analytics.tracking.BuyNow
import analytics.tracking.HomeSectionItem
import androidx.lifecycle.LifecycleOwner
import api.ApiReturnCode
import com.torlanix.R
import app.settings.AppSettingsInstance
import cartapi.ShoppingCartApi
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.ui.ProductBottomButton
import config.AppConfig
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import util.ApiTransformer

/**
 * Adds the button's product to the cart. Without a member the login opens; without a chosen SKU
 * the SKU dialog opens, which adds the item itself.
 */
class AddShoppingCartPresenter(
    var mode: HomeSectionItem,
    private val view: AddShoppingCartView,
    val repository: ReminderState,
) {
    var salePageId: Int = 0
    var skuId: Int = 0
    var lifecycleOwner: LifecycleOwner? = null
    var cartActionListener: ProductBottomButton.CartActionListener? = null

    fun addToCart() {
        if (!AppSettingsInstance.isLoggedIn()) {
            view.showLogin()
            return
        }
        val salePageWrapper = repository.salePageWrapper
        // A skuId of 0 means no SKU is chosen; the dialog opens only when the sale page data is
        // already loaded, and otherwise the tap does nothing.
        if (skuId == 0) {
            salePageWrapper?.let { view.showSkuDialog(it, mode, repository.salePageRegularOrder) }
            return
        }
        val shopId = AppConfig.instance.getShopId()
        // The order counts as regular when the repository holds a regular-order setting for the
        // page.
        val isRegular = repository.salePageRegularOrder != null
        val request = Flowable.fromCallable {
            // runBlocking wraps the suspend API call so that Flowable.fromCallable can run it and
            // emit its response.
            runBlocking { ShoppingCartApi.addToCart(shopId, salePageId, skuId, 1, "", 0, isRegular) }
        }.compose(ApiTransformer())
            .subscribe({ response ->
                val body = response.body()
                if (body == null) {
                    view.showMessageResId(R.string.data_error)
                    return@subscribe
                }
                onAdded(body)
            }, {
                view.showMessageResId(R.string.data_error)
            })
        repository.disposables.compositeDisposable.add(request)
    }

    private fun onAdded(result: ReturnCode) {
        // Success is the return code named API5101. Buy-now skips the success message, and the
        // cart listener is told whether the add was a buy-now.
        if (ApiReturnCode.API5101.name == result.ReturnCode) {
            repository.salePageWrapper?.let { view.trackAddToCart(it, mode) }
            if (mode !is BuyNow) view.showMessageResId(R.string.add_cart_success)
            cartActionListener?.onCartActionResult(mode is BuyNow)
        } else {
            view.showMessage(result.Message.orEmpty())
        }
        view.notifyResult(result)
    }
}

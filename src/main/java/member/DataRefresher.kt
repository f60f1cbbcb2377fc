package member

import android.util.Log
import cartapi.ShoppingCartApi
import com.google.gson.Gson
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import config.AppConfig
import io.reactivex.schedulers.Schedulers
import refresh.RefreshRequest
import s2.AvatarPicker

/** Reloads parts of the member's data on request, in the background. */
class DataRefresher {

    fun refresh(type: RefreshRequest.Type) {
        when (type) {
            RefreshRequest.Type.GetShoppingCart -> refreshShoppingCart()
        }
    }

    /** Reads the cart and posts its item count to the cart badges; a failed request leaves them. */
    private fun refreshShoppingCart() {
        val config = AppConfig.INSTANCE
        ShoppingCartApi.getShoppingCart(config.shopId, config.memberId, null, null, null, 4)
            .subscribeOn(Schedulers.io())
            .subscribe({ json ->
                val salePages = Gson().fromJson(json, ShoppingCartV4::class.java)?.shoppingCartData?.salePageList
                AvatarPicker.badgeCount.postValue(salePages.orEmpty().sumOf { it.qty })
            }, { Log.w("DataRefresher", "shopping cart request failed", it) })
    }
}

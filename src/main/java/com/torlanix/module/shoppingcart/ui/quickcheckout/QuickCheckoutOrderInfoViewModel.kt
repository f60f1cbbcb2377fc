package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cartapi.ShoppingCartApi
import com.torlanix.data.model.shoppingcart.quickcheckout.QuickCheckoutInfo
import config.AppConfig
import kotlinx.coroutines.launch
import ui.observers.EventLiveData

/**
 * The quick checkout popup: loads the order the member's cart would make, shows it part by part,
 * and places it. A refused load or order shows the server's message with the one way on it
 * allows (the cart, the store choice, home, or closing the popup).
 */
class QuickCheckoutOrderInfoViewModel : ViewModel() {

    enum class Action {
        Nothing,
        Checkout,
        DismissPopup,
        GoToHome,
        GoToTradesOrderList,
        SelectRetailStore,
        GoToShoppingCart,
    }

    /** A refused load or order: the message, and where its confirm button leads. */
    data class ErrorState(val message: String, val action: Action)

    /** A discount line: its title and amount. */
    data class Discount(val title: String?, val amount: java.math.BigDecimal)

    val actionEvent = EventLiveData<Action>()
    val loadingEvent = MutableLiveData<Boolean>()
    val reloadingEvent = MutableLiveData<Boolean>()
    val dismissPopupEvent = EventLiveData<Unit>()

    /** Whether the order can be placed now (the checkout buttons show). */
    val showPopupEvent = MutableLiveData<Boolean>()
    val loadedEvent = MutableLiveData<Boolean>()
    val goToHomeEvent = EventLiveData<Unit>()
    val goToShoppingCartEvent = EventLiveData<Unit>()
    val selectRetailStoreEvent = EventLiveData<Unit>()
    val errorEvent = MutableLiveData<ErrorState?>()
    val redirectEvent = EventLiveData<String>()
    val tipInfoEvent = MutableLiveData<String?>()
    val giftInfoEvent = MutableLiveData<String?>()
    val couponInfo = MutableLiveData<Discount?>()
    val orderDetail = MutableLiveData<List<QuickCheckoutInfo.Product>>()
    val orderInfo = MutableLiveData<QuickCheckoutInfo.Order>()
    val deliveryInfo = MutableLiveData<QuickCheckoutInfo.Order>()
    val shippingFee = MutableLiveData<QuickCheckoutInfo.Order>()
    val checkoutHint = MutableLiveData<String?>()

    private var serviceType: String = ""
    private var promoCode: String? = null
    private var promoCodePoolGroupId: Int? = null
    private var isBusy = false

    fun fetchOrderInfo(serviceType: String, promoCode: String?, promoCodePoolGroupId: Int?) {
        this.serviceType = serviceType
        this.promoCode = promoCode
        this.promoCodePoolGroupId = promoCodePoolGroupId
        loadingEvent.value = true
        viewModelScope.launch {
            try {
                val info = ShoppingCartApi.getQuickCheckoutInfo(
                    AppConfig.INSTANCE.shopId, serviceType, promoCode, promoCodePoolGroupId,
                )
                val data = info.Data
                if (info.ReturnCode != SUCCESS || data == null) {
                    refuse(info.ReturnCode, info.Message)
                } else {
                    show(data)
                }
            } catch (e: Exception) {
                Log.w(TAG, "quick checkout info failed", e)
                refuse(null, e.message)
            } finally {
                loadingEvent.value = false
            }
        }
    }

    /** Places the order once; a second tap while it is being placed does nothing. */
    fun checkout() {
        if (isBusy) {
            return
        }
        isBusy = true
        reloadingEvent.value = true
        viewModelScope.launch {
            try {
                val result = ShoppingCartApi.quickCheckout(
                    AppConfig.INSTANCE.shopId, serviceType, promoCode, promoCodePoolGroupId,
                )
                val redirectUrl = result.Data?.RedirectUrl
                when {
                    result.ReturnCode != SUCCESS -> refuse(result.ReturnCode, result.Message)
                    !redirectUrl.isNullOrEmpty() -> {
                        redirectEvent.setValue(redirectUrl)
                        dismissPopupEvent.setValue(Unit)
                    }
                    else -> {
                        actionEvent.setValue(Action.GoToTradesOrderList)
                        dismissPopupEvent.setValue(Unit)
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "quick checkout failed", e)
                refuse(null, e.message)
            } finally {
                isBusy = false
                reloadingEvent.value = false
            }
        }
    }

    /** The confirm button of a refusal: goes where the refusal leads. */
    fun onErrorConfirmed() {
        when (errorEvent.value?.action ?: Action.DismissPopup) {
            Action.GoToShoppingCart -> goToShoppingCartEvent.setValue(Unit)
            Action.SelectRetailStore -> selectRetailStoreEvent.setValue(Unit)
            Action.GoToHome -> goToHomeEvent.setValue(Unit)
            else -> actionEvent.setValue(Action.DismissPopup)
        }
    }

    fun onEditOrder() {
        goToShoppingCartEvent.setValue(Unit)
    }

    private fun show(data: QuickCheckoutInfo.Order) {
        errorEvent.value = null
        orderInfo.value = data
        orderDetail.value = data.SalePageList.orEmpty()
        deliveryInfo.value = data
        shippingFee.value = data
        couponInfo.value = data.CouponDiscount?.takeIf { it.signum() != 0 }?.let { Discount(data.CouponTitle, it) }
        checkoutHint.value = data.CheckoutHint
        tipInfoEvent.value = data.TipInfo
        giftInfoEvent.value = data.GiftInfo
        showPopupEvent.value = true
        loadedEvent.value = true
    }

    private fun refuse(returnCode: String?, message: String?) {
        val action = when (returnCode) {
            CART_EMPTY -> Action.GoToShoppingCart
            STORE_NOT_SELECTED -> Action.SelectRetailStore
            SHOP_CLOSED -> Action.GoToHome
            else -> Action.DismissPopup
        }
        showPopupEvent.value = false
        errorEvent.value = ErrorState(message.orEmpty(), action)
    }

    companion object {
        private const val TAG = "QuickCheckout"
        private const val SUCCESS = "API0001"

        /** The cart is empty or changed: it must be looked at again. */
        const val CART_EMPTY = "API5001"

        /** The order needs a pickup store and none is chosen. */
        const val STORE_NOT_SELECTED = "API5002"

        /** The shop takes no orders now. */
        const val SHOP_CLOSED = "API5003"
    }
}

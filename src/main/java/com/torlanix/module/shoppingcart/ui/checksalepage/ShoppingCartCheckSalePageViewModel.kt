package com.torlanix.module.shoppingcart.ui.checksalepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The state of the sale page check: whether to go back to the cart and whether the check is done. */
class ShoppingCartCheckSalePageViewModel : ViewModel() {

    val redirectToCart = MutableLiveData<Boolean>()

    val isSaleChecked = MutableLiveData<Boolean>()

    /** Sends the member back to the cart, which shows the cart as the server now has it. */
    fun redirectShoppingCart() {
        redirectToCart.value = true
    }

    /** Marks the sale pages as checked, which ends this page. */
    fun checkSale() {
        isSaleChecked.value = true
    }
}

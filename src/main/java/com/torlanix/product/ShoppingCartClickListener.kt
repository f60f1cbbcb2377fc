/*
 * Listener that, after an item is added to the cart, asks the member data refresher to reload the
 * shopping cart.
 */
package com.torlanix.product

import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import member.MemberManager
import refresh.RefreshRequest

class ShoppingCartClickListener : ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener {
    override fun onAddShoppingCart() {
        MemberManager.getInstance().getDataRefresher().refresh(RefreshRequest.Type.GetShoppingCart)
    }
}

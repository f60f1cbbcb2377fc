/*
 * Declares the callbacks add-to-cart logic uses to reach the screen: messages by resource id or
 * text, analytics events, the login prompt, the SKU dialog for a sale page, and the outcome as a
 * return code or a cancel.
 */
package shoppingcart

import analytics.tracking.HomeSectionItem
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** What AddShoppingCartPresenter asks of the button it drives. */
interface AddShoppingCartView {
    fun showMessageResId(resId: Int)
    fun showMessage(message: String)
    fun trackEvent(category: Int, action: Int, label: Int)
    fun trackAction(action: HomeSectionItem, label: Int)
    fun showLogin()
    fun showSkuDialog(salePageWrapper: SalePageWrapper, mode: HomeSectionItem, salePageRegularOrder: SalePageRegularOrder?)
    fun notifyResult(status: ReturnCode)
    fun notifyCancel()
    fun trackAddToCart(salePageWrapper: SalePageWrapper, mode: HomeSectionItem)
}

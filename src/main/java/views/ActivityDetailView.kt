/*
 * Callbacks a screen implements so the activity page's web content can open SKU dialogs, show
 * loading, errors and messages, close the screen, and record clicks, add-to-cart and shares.
 */
package views

import analytics.tracking.HomeSectionItem
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** What the activity page's web content asks of its screen: buying, messages and tracking. */
interface ActivityDetailView {
    fun trackItemClick(mode: HomeSectionItem, position: Int)
    fun closeActivity()
    /**
     * The shopping-cart mode is the same kind of section item that the tracking calls take.
     */
    fun showSkuDialog(salePage: SalePageWrapper, shoppingCartMode: HomeSectionItem, order: SalePageRegularOrder?)
    fun showError(result: ReturnCode)
    fun trackAddToCart(salePage: SalePageWrapper, mode: HomeSectionItem)
    fun showLoading()
    fun showMessage(message: String)
    fun showToast(messageRes: Int)
    fun trackShare(titleRes: Int, textRes: Int, categoryRes: Int)
}

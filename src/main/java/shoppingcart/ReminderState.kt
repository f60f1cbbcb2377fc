package shoppingcart

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import disposable.CompositeDisposableHelper

/** The product an add-to-cart button acts on, and the requests it has running. */
class ReminderState {
    var salePageWrapper: SalePageWrapper? = null
    var salePageRegularOrder: SalePageRegularOrder? = null
    val disposables = CompositeDisposableHelper()
}

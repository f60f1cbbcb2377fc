package we

import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoViewModel

/**
 * The quick checkout popup's buttons, by code: 0 edit the order (in the cart), 1 place the order,
 * 2 the confirm button of a refusal, anything else closes the popup.
 */
class PopupClickListener(
    private val popup: QuickCheckoutOrderInfoPopup,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = popup.getViewModel()
        when (code) {
            0 -> viewModel.onEditOrder()
            1 -> popup.handleAction(QuickCheckoutOrderInfoViewModel.Action.Checkout)
            2 -> viewModel.onErrorConfirmed()
            else -> popup.handleAction(QuickCheckoutOrderInfoViewModel.Action.DismissPopup)
        }
    }
}

/*
 * Shows the loyalty-point footer's dialogs and relays data changes to the view's onDataChanged
 * callback. notifyDataChanged and the points dialog both feed that same callback, so changes from
 * either path reach the view with the same three arguments.
 */
package shoppingcart.loyaltypoint

import android.content.Context
import app.bootstrap.StringRes2
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import cartresources.StringRes3
import dialog.DialogHelper
import listeners.DismissDialogListener
import contract.LoyaltyPointFooterContract
import java.math.BigDecimal

class LoyaltyPointFooterPresenter(
    private val view: LoyaltyPointFooterView,
    private val context: Context
) : LoyaltyPointFooterContract {

    override fun showDescriptionDialog(description: String) {
        val ok = context.getString(StringRes2.ok)
        val knowMore = context.getString(StringRes3.shoppingcart_loyalty_point_know_more)
        DialogHelper.showDialog(context, description, true,
            ok, DismissDialogListener, knowMore, com.facebook.login.DialogButtonListener(context))
    }

    override fun notifyDataChanged(
        isUsing: Boolean,
        checkoutPoints: BigDecimal,
        checkoutDiscountPrice: BigDecimal
    ) {
        // When the view has no callback set, the change is dropped.
        view.onDataChanged?.invoke(isUsing, checkoutPoints, checkoutDiscountPrice)
    }

    override fun showPointsDialog(data: LoyaltyPointFooterDataWrapper) {
        // When the view has no callback, NoOpDataChangedCallback is passed so the dialog always
        // gets a listener.
        LoyaltyPointDialog(
            context = context,
            data = data,
            listener = view.onDataChanged ?: NoOpDataChangedCallback
        ).show()
    }

    /**
     * Single shared instance that ignores all three arguments.
     */
    private object NoOpDataChangedCallback : (Boolean, BigDecimal, BigDecimal) -> Unit {
        override fun invoke(isUsing: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
            // No op
        }
    }
}

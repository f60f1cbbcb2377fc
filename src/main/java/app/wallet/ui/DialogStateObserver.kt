/*
 * Observer whose behaviour is fixed by caseId when it is built. Id 0 colours the dialog's buttons
 * and progress bar from a VerifyDescriptionState, id 1 shows or hides the progress bar from a
 * Boolean, and id 2 on true opens CreditCardManageFragment and closes the dialog. Any other id
 * passes a VerifyDialogType to onTypeChanged and dismisses. Each case casts the value to its own
 * type, so every instance must observe data of the matching type.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.CreditCardManageFragment
import com.garravio.sdk.wallet.ForgetVerifyDialog
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.VerifyDialogType

internal class DialogStateObserver(private val owner: ForgetVerifyDialog, private val caseId: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                (value as VerifyDescriptionState?)?.let { dialogState ->
                    val tint = Color.parseColor(dialogState.color.primaryColor)
                    owner.positiveButton.background.let { DrawableCompat.setTint(it, tint) }
                    owner.positiveButton.setTextColor(Color.parseColor(dialogState.color.minorColor))
                    owner.negativeButton.setTextColor(tint)
                    owner.negativeButton.background.let { DrawableCompat.setTint(it, tint) }
                    owner.progressBar.indeterminateTintList = ColorStateList.valueOf(tint)
                }
            }
            1 -> {
                // A null value counts as not loading and hides the bar with GONE.
                owner.progressBar.visibility = if ((value as Boolean?) == true) View.VISIBLE else View.GONE
            }
            2 -> {
                if ((value as Boolean?) == true) {
                    owner.requireActivity().showFragment(CreditCardManageFragment(), navigationAction = NavigationAction2.Replace)
                    // The dialog's closable flag and action are stored on the flow view model
                    // before the dialog dismisses itself.
                    owner.flowViewModel.flowData =
                        ForgetPasscodeFlowData(owner.closable, owner.action)
                    owner.dismiss()
                }
            }
            else -> {
                (value as VerifyDialogType?)?.let { dialogType ->
                    owner.onTypeChanged?.invoke(dialogType)
                    owner.dismiss()
                }
            }
        }
    }
}

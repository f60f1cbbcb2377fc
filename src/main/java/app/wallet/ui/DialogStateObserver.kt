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

/**
 * caseId selects the stream: 0 is the style, 1 is loading, 2 is flow completion, and any other id
 * is type selection. The value type must match.
 */
internal class DialogStateObserver(private val owner: ForgetVerifyDialog, private val caseId: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                (value as VerifyDescriptionState?)?.let { dialogState ->
                    val tint = Color.parseColor(dialogState.buttonStyle.backgroundColor)
                    owner.primaryButton.background.let { DrawableCompat.setTint(it, tint) }
                    owner.primaryButton.setTextColor(Color.parseColor(dialogState.buttonStyle.textColor))
                    // Both the secondary label's text and its background reuse the button's
                    // background tint.
                    owner.secondaryLabel.setTextColor(tint)
                    owner.secondaryLabel.background.let { DrawableCompat.setTint(it, tint) }
                    owner.progressBar.indeterminateTintList = ColorStateList.valueOf(tint)
                }
            }
            1 -> {
                owner.progressBar.visibility = if ((value as Boolean?) == true) View.VISIBLE else View.GONE
            }
            2 -> {
                if ((value as Boolean?) == true) {
                    // Navigation and the flowData assignment both read from the dialog, and only
                    // then is it dismissed.
                    showFragment(owner.requireActivity(), CreditCardManageFragment(), navAction = NavigationAction2.Replace)
                    (owner.viewModelLazy.value as FlowViewModel).flowData =
                        ForgetPasscodeFlowData(owner.isFromRestricted, owner.destinationWithCode)
                    owner.dismiss()
                }
            }
            else -> {
                (value as VerifyDialogType?)?.let { dialogType ->
                    owner.onTypeSelected?.invoke(dialogType)
                    owner.dismiss()
                }
            }
        }
    }
}

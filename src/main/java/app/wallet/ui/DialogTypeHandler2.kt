/*
 * Takes a verification dialog type and shows the matching wallet error dialog on the fragment's
 * host activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ForgetVerifyDialog
import com.garravio.sdk.wallet.VerifyDialogType

class DialogTypeHandler2(private val fragment: ForgetVerifyDialog) : (VerifyDialogType) -> Unit {
    override fun invoke(dialogType: VerifyDialogType) {
        fragment.requireActivity().showWalletErrorDialog(dialogType)
    }
}

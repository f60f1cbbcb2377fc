/*
 * Takes a verify dialog type and shows the matching wallet error dialog on the forget-verify
 * dialog's activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ForgetVerifyDialog
import com.garravio.sdk.wallet.VerifyDialogType

internal class DialogTypeHandler3(private val fragment: ForgetVerifyDialog) : (VerifyDialogType) -> Unit {
    override fun invoke(dialogType: VerifyDialogType) {
        fragment.requireActivity().showWalletErrorDialog(dialogType)
    }
}

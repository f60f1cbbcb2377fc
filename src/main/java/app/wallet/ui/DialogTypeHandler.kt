/*
 * Adapts a WalletActivity into a callback that passes each VerifyDialogType it receives to the
 * activity's showWalletErrorDialog.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifyDialogType
import com.garravio.sdk.wallet.WalletActivity

class DialogTypeHandler(
    private val activity: WalletActivity
): (VerifyDialogType) -> Unit {

    override fun invoke(dialogType: VerifyDialogType) {
        activity.showWalletErrorDialog(dialogType)
    }

}

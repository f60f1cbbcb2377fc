/*
 * Click handler for a dialog's buttons: which 0 runs the positive callback and any other value
 * runs the negative one. The dialog is dismissed afterward even when that callback is null.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.WalletHomeFragment

internal class DialogButtonClickListener(
    private val which: Int,
    private val dialog: WalletHomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (which == 0) {
            dialog.positiveCallback?.invoke()
        } else {
            dialog.negativeCallback?.invoke()
        }
        dialog.dismiss()
    }
}

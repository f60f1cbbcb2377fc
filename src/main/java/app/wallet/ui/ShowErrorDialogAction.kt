/*
 * Shows an error dialog with the system-error description on the hosting activity, tagged
 * "wallet.error".
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.ManageWalletFragment as WalletErrorHostFragment

class ShowErrorDialogAction(private val fragment: WalletErrorHostFragment) : () -> Unit {
    override fun invoke() {
        val description = fragment.getString(R.string.error_dialog_system_description)
        val dialog = ErrorDialogFragment2()
        dialog.message = description
        // requireActivity throws IllegalStateException if the fragment is not attached.
        dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
    }
}

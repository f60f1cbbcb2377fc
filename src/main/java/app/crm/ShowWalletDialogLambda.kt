/*
 * Opens an ItemPickerDialog in the fragment's context. Its listener passes each pick to the
 * fragment's wallet view model through PrepareLaunchInfoReference. requireContext throws if the
 * fragment is detached.
 */
package app.crm

import android.content.Context
import com.torlanix.shopapp.ShopMainFragmentV2
import bm.ItemPickerDialog

/**
 * An instance of [Function0]
 */
class ShowWalletDialogLambda(
    private val fragment: ShopMainFragmentV2,
) : Function0<Unit> {
    override fun invoke() {
        val context: Context = fragment.requireContext()
        val value = fragment.walletViewModel
        val listener = PrepareLaunchInfoReference(value)
        ItemPickerDialog(context, listener).dialog.show()
    }
}

/*
 * Handles a dialog click in one of three ways chosen by type. 0 opens this app's store listing
 * through a market URI, 1 opens the member card on the fragment, and any other value launches
 * EndSessionCoroutine(true).
 */
package app.zenmetix

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class BrivaNorDialogClickListener(private val fragment: BrivaNorFragmentV3, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (this.type == 0) {
            val uri = Uri.parse("market://details?id=" + this.fragment.requireActivity().packageName)
            val intent = Intent("android.intent.action.VIEW", uri)
            try {
                this.fragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no app available to open the store listing
            }
        } else if (this.type == 1) {
            this.fragment.openMemberCard()
        } else {
            val viewModel = this.fragment.viewModel
            // The coroutine runs in viewModelScope, so it outlives the dialog and is cancelled
            // only when the view model is cleared.
            viewModel.viewModelScope.launch { viewModel.EndSessionCoroutine(true) }
        }
    }
}

/*
 * Handles a click in the verify dialog based on the action type given at construction. Any type
 * other than 0 dismisses the dialog and may finish the activity with a result.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.VerifyDialogFragment

internal class DialogClickListener(private val dialog: VerifyDialogFragment, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // 0 requests a new code; any other type closes the dialog
        when (actionType) {
            0 -> dialog.smsViewModel.requestCode()
            else -> {
                dialog.dismiss()

                val activity = dialog.requireActivity()
                // Finishes the activity only when no fragment entries remain on its back stack, so
                // a dialog opened over stacked screens leaves them showing.
                if (activity.supportFragmentManager.backStackEntryCount <= 0) {
                    activity.finishWithResult()
                }
            }
        }
    }
}

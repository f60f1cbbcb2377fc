package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.ForgetVerifyDialog

/**
 * caseId 0 calls requestCode on the view model; any other id dismisses the dialog. Clicks are
 * ignored while a request is loading.
 */
internal class ClickActionListener(private val owner: ForgetVerifyDialog, private val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (owner.isSubmitting) return
        when (caseId) {
            0 -> {
                owner.walletViewModel.requestCode()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}

package app.wallet.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.VerifyDialogType

/**
 * Shows the wallet error dialog for the outcome a verification dialog reports, on the activity of
 * the given host.
 */
internal class VerifyDialogListener private constructor(
    private val activity: () -> FragmentActivity,
) : (VerifyDialogType) -> Unit {
    constructor(activity: FragmentActivity) : this({ activity })

    constructor(dialog: Fragment) : this(dialog::requireActivity)

    override fun invoke(type: VerifyDialogType) {
        activity().showWalletErrorDialog(type)
    }
}

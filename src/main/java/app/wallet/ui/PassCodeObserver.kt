package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.WalletFragment

/**
 * The new-passcode page's streams: kind 0 a refreshed access token, kind 1 a passcode error to
 * show with the passcode rules.
 */
internal class PassCodeObserver(
    private val fragment: WalletFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as String?)?.let { fragment.sharedViewModel.updateToken(it) }
            else -> (value as PasscodeErrorAction?)?.let {
                fragment.requireActivity()
                    .showPasscodeErrorDialog(it, fragment.sharedViewModel.limitState.value?.passcodeValidate)
            }
        }
    }
}

/*
 * Routes wallet failures to the activity's error display. Kind 0 maps an ErrorBody's error code,
 * and any other kind maps a TokenState's name, both through WalletResult.findByName. Values of
 * other types are ignored.
 */
package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.TokenState
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletResult

internal class WalletStateObserver(
    private val activity: WalletActivity,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(arg: Any?) {
        if (kind == 0) {
            if (arg as? ErrorBody != null) {
                val data = arg
                activity.showWalletError(WalletResult.findByName(data.errorCode))
            }
        } else {
            if (arg as? TokenState != null) {
                val state = arg
                activity.showWalletError(WalletResult.findByName(state.name))
            }
        }
    }
}

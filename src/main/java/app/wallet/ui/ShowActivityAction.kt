/*
 * When invoked, runs the passcode status's action on the error dialog's host activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.PasscodeStatus

class ShowActivityAction(private val provider: PasscodeStatus, private val host:ErrorDialogFragment2):() -> Unit {
    override fun invoke() {
        provider.action(host.requireActivity())
    }
}

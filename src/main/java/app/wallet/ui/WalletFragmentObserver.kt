/*
 * One observer class serves three observed values of the passcode fragment, chosen by kind. Kind 0
 * passes a token string to the view model, and kind 1 shows an error dialog for a passcode status.
 * Any other kind treats a string as a nonce for biometric key handling. Values of the wrong type
 * are ignored in every mode.
 */
package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.PasscodeFragment2
import com.garravio.sdk.wallet.PasscodeStatus

internal class WalletFragmentObserver(
    private val fragment: PasscodeFragment2,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(arg: Any?) {
        when (kind) {
            0 -> {
                if (arg as? String != null) {
                    val msg = arg
                    fragment.passCodeViewModel.updateToken(msg)
                }
            }
            1 -> {
                if (arg as? PasscodeStatus != null) {
                    val status = arg
                    // Statuses without a title pass null. The invalid case takes its description
                    // from errorMessageFor on the current passcode validation limit, which is null
                    // when limitState has no value.
                    val (title, desc) = when (status) {
                        PasscodeStatus.PasscodeConfirmedIncorrect -> {
                            null to fragment.getString(R.string.error_dialog_passcode_incorrect_description)
                        }
                        PasscodeStatus.PasscodeIncorrect -> {
                            fragment.getString(R.string.error_dialog_passcode_incorrect) to
                                fragment.getString(R.string.error_dialog_passcode_incorrect_desc)
                        }
                        PasscodeStatus.PasscodeInvalid -> {
                            fragment.getString(R.string.error_dialog_passcode_invalid_title) to
                                fragment.requireActivity().errorMessageFor(fragment.passCodeViewModel.limitState.value?.passcodeValidate)
                        }
                        PasscodeStatus.UncaughtError -> {
                            null to fragment.getString(R.string.error_dialog_system_description)
                        }
                        PasscodeStatus.UserStatusIncorrect -> {
                            null to fragment.getString(R.string.user_status_incorrect_desc)
                        }
                    }
                    ErrorDialogFragment2().apply {
                        this.title = title
                        this.message = desc
                        // The status is passed on to ShowActivityAction, set as this dialog's
                        // dismiss listener.
                        setDismissListener(ShowActivityAction(status, this))
                        show(fragment.requireActivity().supportFragmentManager, "walleterror")
                    }
                }
            }
            else -> {
                if (arg as? String != null) {
                    val nonce = arg
                    val handler = PasscodeResetHandler(fragment)
                    val activity = fragment.requireActivity()
                    val userUuid = fragment.passCodeViewModel.user.uuid
                    val authenticator = BiometricAuthenticatorImpl(activity, userUuid)
                    // With a stored key, the key is cleared first. If the authenticator is then
                    // ready, authentication runs with the nonce and ResultCallback takes the
                    // outcome; otherwise the handler gets false and loading follows whether a key
                    // remains. With no stored key, the handler gets true straight away.
                    if (authenticator.hasStoredKey()) {
                        authenticator.clearKey()
                        if (authenticator.isReady()) {
                            authenticator.authenticate(
                                fragment.requireActivity(),
                                nonce,
                                ResultCallback(handler, fragment, authenticator)
                            )
                        } else {
                            handler(false)
                            fragment.passCodeViewModel.setLoading(authenticator.hasStoredKey())
                        }
                    } else {
                        handler(true)
                    }
                }
            }
        }
    }
}

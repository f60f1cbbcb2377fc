/*
 * Observer for the biometric setup screen whose action is fixed by caseId. Id 0 forwards a token
 * String to sharedViewModel.updateToken. Id 1 shows the passcode error dialog. Any other id takes
 * a String body, checks whether strong biometrics are available and either offers to turn them on
 * or shows an error dialog. Each case casts the value, so the observed data must be of the type
 * its id expects, and null values are ignored.
 */
package app.wallet.ui

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garravio.sdk.R
import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.SetupResult
import com.garravio.sdk.wallet.WalletHomeFragment

internal class WalletStateObserver2(
    private val owner: BiometricSetupFragment,
    private val caseId: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                (value as String?)?.let { owner.sharedViewModel.updateToken(it) }
            }
            1 -> {
                (value as PasscodeErrorAction?)?.let {
                    // If limitState holds no value yet, the dialog receives null for the passcode
                    // validation data.
                    owner.requireActivity().showPasscodeErrorDialog(
                        it,
                        owner.sharedViewModel.limitState.value?.let { authenticatedUserCardsData -> authenticatedUserCardsData.passcodeValidate }
                    )
                }
            }
            else -> {
                (value as String?)?.let { body ->
                    SentinelF.defaultValue
                    val activity = owner.requireActivity()
                    val uuid = owner.sharedViewModel.user.uuid
                    SentinelH.defaultValue
                    SentinelV.defaultValue
                    // Prompt, executor and preferences are prepared but not used further here
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(activity.getString(R.string.biometrics_prompt_title))
                        .setNegativeButtonText(activity.getString(R.string.cancel))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build()
                    val biometricManager = BiometricManager.from(activity.applicationContext)
                    val executor = ContextCompat.getMainExecutor(activity)
                    // The preferences file is named per user, for example uuid "abc" gives
                    // "payment.sdk.bios-abc".
                    val preferences = activity.applicationContext.getSharedPreferences(
                        StringBuilder("payment.sdk.bios-").append(uuid).toString(), Context.MODE_PRIVATE
                    )
                    // A hardware-unavailable code becomes TemporaryError. Unsupported or missing
                    // hardware becomes DeviceNotSupported. Unknown status, no enrolment or a
                    // required security update becomes NeedUserSetting. Any other code gives null.
                    val result: SetupResult? = when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                        BiometricManager.BIOMETRIC_SUCCESS -> SetupResult.Success
                        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> SetupResult.TemporaryError
                        BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
                        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> SetupResult.DeviceNotSupported
                        BiometricManager.BIOMETRIC_STATUS_UNKNOWN,
                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
                        BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> SetupResult.NeedUserSetting
                        else -> null
                    }
                    // A code outside that mapping throws IllegalArgumentException inside the
                    // observer callback.
                    if (result == null) throw IllegalArgumentException("biometrics should be init first!")
                    // Only Success leads to the confirmation dialog. TemporaryError,
                    // DeviceNotSupported and NeedUserSetting all lead to showErrorDialog.
                    when (result) {
                        SetupResult.Success -> WalletHomeFragment().apply {
                            title = owner.getString(R.string.dialog_activate_biometrics_title)
                            // Yes runs PasscodeCheckAction with the observed body, and no runs
                            // ResendAction.
                            setPositiveButton(owner.getString(R.string.dialog_yes), PasscodeCheckAction(owner, body))
                            setNegativeButton(owner.getString(R.string.dialog_no), ResendAction(owner))
                        }.showIn(owner.requireActivity())
                        else -> owner.showErrorDialog()
                    }
                }
            }
        }
    }
}

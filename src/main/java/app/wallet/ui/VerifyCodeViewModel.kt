/*
 * Holds the LiveData behind a verification-code screen: colour, the no-SMS section state, the code
 * field state, dialog events and results. The section and field states carry callbacks bound to
 * this model's own methods, so UI actions come back here. Countdown ticks turn into labels through
 * setResendLabel and setCountdownLabel. Resending and verifying launch coroutine objects in
 * viewModelScope, so that work is cancelled when the model is cleared.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.VerificationChannel
import com.garravio.sdk.wallet.VerifyDialogType
import com.garravio.sdk.wallet.WalletColor
import app.wallet.ui.NoReceiveSMSSectionState as NoReceiveSmsState
import kotlinx.coroutines.launch

class VerifyCodeViewModel<T : BaseItem>(val useCase: BoundedItem<T>) : WalletViewModel() {

    val colorLiveData: MutableLiveData<WalletColor> = MutableLiveData(WalletColor())
    val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val stateLiveData: MutableLiveData<T> = MutableLiveData()
    val doneLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val defaultNoSmsState: NoReceiveSmsState = NoReceiveSmsState(
        resendVerification = ::resendVerification,
        onNoReceiveSMSClick = ::clickNoReceiveSms
    )
    val noSmsStateLiveData: MutableLiveData<NoReceiveSmsState?> =
        MutableLiveData(defaultNoSmsState)
    val defaultVerifyCodeState: VerifyCodeFieldState =
        VerifyCodeFieldState(onVerifyCodeChange = ::setVerifyCode, verify = ::verifyVerificationCode)
    val verifyCodeFieldStateLiveData: MutableLiveData<VerifyCodeFieldState?> =
        MutableLiveData(defaultVerifyCodeState)
    val eventLiveData: MutableLiveData<VerifyDialogType?> = MutableLiveData()

    /**
     * Set from outside and read as the length of a restarted countdown; it stays null until
     * assigned.
     */
    var countdownSeconds: Int? = null

    /**
     * Copies the current state and changes only initCountdown. If the LiveData holds null, it
     * starts from the default, which keeps the bound callbacks in place.
     */
    fun setResendLabel(millisUntilFinished: Long) {
        noSmsStateLiveData.value =
            noSmsStateLiveData.value?.copy(initCountdown = formatCountdown(millisUntilFinished))
                ?: defaultNoSmsState.copy(
                    initCountdown = formatCountdown(millisUntilFinished)
                )
    }

    fun setCountdownLabel(millisUntilFinished: Long) {
        noSmsStateLiveData.value =
            noSmsStateLiveData.value?.copy(resendCountdown = formatCountdown(millisUntilFinished))
                ?: defaultNoSmsState.copy(resendCountdown = formatCountdown(millisUntilFinished))
    }

    /**
     * Examples: 75000 ms gives 75 s, so 1 min 15 s, shown as "01:15". 42000 ms gives "42".
     * Anything under 1000 ms gives 0 s, which shows as an empty string.
     */
    fun formatCountdown(millis: Long): String {
        val seconds = millis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return when {
            seconds == 0L -> ""
            minutes > 0L -> String.format("%02d:%02d", minutes, remainingSeconds)
            else -> "$seconds"
        }
    }

    /**
     * Defaults to the SMS channel value.
     */
    private fun resendVerification(channel: String = VerificationChannel.SMS.value) {
        viewModelScope.launch(block = ResendVerificationCoroutine(this@VerifyCodeViewModel, channel))
    }

    /**
     * Like the label setters, this falls back to the default state when the LiveData is null.
     */
    fun clickNoReceiveSms() {
        noSmsStateLiveData.value =
            noSmsStateLiveData.value?.copy(isNoReceiveSMSClicked = true)
                ?: defaultNoSmsState.copy(isNoReceiveSMSClicked = true)
    }

    fun setVerifyCode(code: String) {
        verifyCodeFieldStateLiveData.value =
            verifyCodeFieldStateLiveData.value?.copy(verifyCode = code)
                ?: defaultVerifyCodeState.copy(verifyCode = code)
    }

    private fun verifyVerificationCode(channel: String = VerificationChannel.SMS.value) {
        val code = verifyCodeFieldStateLiveData.value?.verifyCode
        // A null or empty code launches nothing, so no verify request goes out.
        if (!code.isNullOrEmpty()) {
            viewModelScope.launch(block = VerifyCodeCoroutine(this@VerifyCodeViewModel, code, channel))
        }
    }
}

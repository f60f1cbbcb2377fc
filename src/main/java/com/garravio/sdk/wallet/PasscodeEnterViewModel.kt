/*
 * Runs passcode entry for a wallet user. Digits build up in passcodeInput, and an entry of exactly
 * six characters is passed to PasscodeSubmitHandler. getGrant sends the access token, the current
 * user's uuid and the passcode to the repository, then hands the result and four lambdas to
 * handleResult. Failure branches clear the input and return viewState to Ready, while success
 * publishes grantResult and moves to Done. passcodeLength and isLoading are live views derived
 * from passcodeInput and viewState.
 */
package com.garravio.sdk.wallet

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.EnterSuccessData as PasscodeEntryData
import app.wallet.ui.PasscodeSubmitHandler
import app.wallet.ui.WalletRepository as WalletRepo
import app.wallet.ui.getUserCoroutine
import app.wallet.ui.WalletViewModel

class PasscodeEnterViewModel(
    val repository: WalletRepo,
    val accessToken: String,
    val initUser: User
) : WalletViewModel() {
    val uiState = MutableLiveData(WalletColor())
    val passcodeInput = MutableLiveData("")
    /**
     * Recomputed on each input change, e.g. "123" yields 3.
     */
    val passcodeLength = passcodeInput.map(PasscodeLengthMapper()::apply)
    val viewState = MutableLiveData(PasscodeViewState.Ready)
    val passcodeError = MutableLiveData<PasscodeFailureType?>()
    val errorDetails = MutableLiveData<PasscodeEnterErrorData?>()
    val userUpdate = MutableLiveData<User?>()
    val grantResult = MutableLiveData<PasscodeEntryData?>()
    /**
     * True only while viewState is Loading; Ready and Done both give false.
     */
    val isLoading = viewState.map(IsLoadingMapper()::apply)

    init {
        viewModelScope.launch { getUserCoroutine(this@PasscodeEnterViewModel) }
    }

    fun getGrant(passcode: String) {
        viewModelScope.launch {
            // Prefers a user published through userUpdate and falls back to the constructor's
            // initUser while none has arrived.
            val user = userUpdate.value ?: initUser
            handleResult(repository.getGrant(accessToken, user.uuid, passcode),
                { errorData ->
                    val errorCode = PasscodeErrorKind.values().find {
                        // Matches the server code case-insensitively, e.g. "passcoderestricted"
                        // finds PasscodeRestricted; an unknown or null code falls back to
                        // SystemError.
                        it.name.equals(errorData.body.errorCode, true)
                    } ?: PasscodeErrorKind.SystemError
                    // Only three kinds get a distinct failure type; every other kind is reported
                    // as SystemError.
                    passcodeError.value = when (errorCode) {
                        PasscodeErrorKind.UserStatusIncorrect -> PasscodeFailureType.UserStatusIncorrect
                        PasscodeErrorKind.PasscodeRestricted -> PasscodeFailureType.PasscodeRestricted
                        PasscodeErrorKind.UserPasscodeIncorrect -> PasscodeFailureType.UserPasscodeIncorrect
                        else -> PasscodeFailureType.SystemError
                    }
                    viewState.value = PasscodeViewState.Ready
                    passcodeInput.value = ""
                    // Keeps the details only when the body data is a PasscodeEnterErrorData and
                    // stores null otherwise.
                    errorDetails.value = errorData.body.data as? PasscodeEnterErrorData
                },
                {
                    // This branch has no error body to inspect, so it always reports SystemError.
                    passcodeError.value = PasscodeFailureType.SystemError
                    viewState.value = PasscodeViewState.Ready
                    passcodeInput.value = ""
                },
                {
                    // Resets for another try without setting any error.
                    viewState.value = PasscodeViewState.Ready
                    passcodeInput.value = ""
                },
                {
                    // Keeps the typed passcode next to the grant; once the state is Done,
                    // appendDigit drops further digits.
                    val data = PasscodeEntryData(it.grant, passcode)
                    grantResult.value = data
                    viewState.value = PasscodeViewState.Done
                }
            )
        }
    }

    /**
     * Adds a digit while fewer than six are entered and nothing is being checked.
     */
    fun appendDigit(digit: String) {
        // A null value counts as empty, so the first digit starts a new entry.
        val current = passcodeInput.value.orEmpty()
        if (current.length < 6 && viewState.value == PasscodeViewState.Ready) onTextChanged(current + digit)
    }

    /**
     * Takes the whole entry, as biometric unlock hands it over; six digits submit it.
     */
    fun onTextChanged(text: String) {
        passcodeInput.value = text
        // Only a length of exactly six submits; longer text is stored but not submitted.
        if (text.length == 6) PasscodeSubmitHandler(this).invoke(text)
    }

    class PasscodeLengthMapper : Function<String, Int> {
        override fun apply(input: String): Int {
            return input.length
        }
    }

    class IsLoadingMapper : Function<PasscodeViewState, Boolean> {
        override fun apply(input: PasscodeViewState): Boolean {
            return input == PasscodeViewState.Loading
        }
    }

    enum class PasscodeViewState {
        Ready, Loading, Done
    }
}

package com.garravio.sdk.wallet

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.GetUserCoroutine
import app.wallet.ui.PasscodeEntryData
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletViewModel

class PasscodeEnterViewModel(
    private val repository: WalletRepo,
    private val accessToken: String,
    private val initUser: User
) : WalletViewModel() {
    val uiState = MutableLiveData(WalletColor())
    val passcodeInput = MutableLiveData("")
    val passcodeLength = Transformations.map(passcodeInput, PasscodeLengthMapper())
    val viewState = MutableLiveData(PasscodeViewState.Ready)
    val passcodeError = MutableLiveData<PasscodeFailureType?>()
    val errorDetails = MutableLiveData<PasscodeEnterErrorData?>()
    val userUpdate = MutableLiveData<User?>()
    val grantResult = MutableLiveData<PasscodeEntryData?>()
    val isLoading = Transformations.map(viewState, IsLoadingMapper())

    init {
        viewModelScope.launch(block = GetUserCoroutine(this@PasscodeEnterViewModel))
    }

    fun getGrant(passcode: String) {
        viewModelScope.launch {
            // A refreshed user from userUpdate takes precedence; initUser is used only until one
            // is posted.
            val user = userUpdate.value ?: initUser
            handleResult(repository.getGrant(accessToken, user.uuid, passcode),
                { errorData ->
                    val errorCode = PasscodeErrorKind.values().find {
                        // Codes match enum names ignoring case, and an unknown or unmatched code
                        // falls back to SystemError.
                        it.name.equals(errorData.error.code, true)
                    } ?: PasscodeErrorKind.SystemError
                    // Only three error kinds keep their own failure type; every other kind is
                    // reported as SystemError.
                    passcodeError.value = when (errorCode) {
                        PasscodeErrorKind.UserStatusIncorrect -> PasscodeFailureType.UserStatusIncorrect
                        PasscodeErrorKind.PasscodeRestricted -> PasscodeFailureType.PasscodeRestricted
                        PasscodeErrorKind.UserPasscodeIncorrect -> PasscodeFailureType.UserPasscodeIncorrect
                        else -> PasscodeFailureType.SystemError
                    }
                    viewState.value = PasscodeViewState.Ready
                    // Clearing the input also resets passcodeLength to 0, so entry starts over
                    // after a failure.
                    passcodeInput.value = ""
                    // Details are set only when the marker is a PasscodeEnterErrorData; otherwise
                    // they are cleared to null.
                    errorDetails.value = errorData.error.marker as? PasscodeEnterErrorData
                },
                {
                    passcodeError.value = PasscodeFailureType.SystemError
                    viewState.value = PasscodeViewState.Ready
                    passcodeInput.value = ""
                },
                {
                    // This path returns to Ready and clears the input without setting any
                    // passcodeError.
                    viewState.value = PasscodeViewState.Ready
                    passcodeInput.value = ""
                },
                {
                    // The entered passcode is passed on together with the grant.
                    val data = PasscodeEntryData(it.grant, passcode)
                    grantResult.value = data
                    viewState.value = PasscodeViewState.Done
                }
            )
        }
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

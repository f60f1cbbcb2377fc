/*
 * View model exposing UI state and dialog-result LiveData that sends verification codes over a
 * chosen channel.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.WalletViewModel as BaseViewModel
import app.wallet.ui.VerifyApi
import app.wallet.ui.sendVerifications

class WalletViewModel(val useCase: VerifyApi) : BaseViewModel() {
    val state = MutableLiveData<UiState>()
    val result = MutableLiveData<VerifyDialogType>()

    /**
     * Defaults to the SMS channel. The send runs in viewModelScope, so it is cancelled when the
     * model is cleared.
     */
    fun requestCode(channel: String = VerificationChannel.SMS.value) {
        viewModelScope.launch { sendVerifications(channel) }
    }

    enum class UiState {
        Loading, Success, Fail
    }
}

package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import walletcore.BaseViewModel
import app.wallet.ui.WalletStateMarker

class WalletViewModel(val useCase: WalletStateMarker) : BaseViewModel() {
    val state = MutableLiveData<UiState>()
    val result = MutableLiveData<VerifyDialogType>()

    /**
     * The channel defaults to SMS. The send runs in viewModelScope, so it is cancelled when the
     * view model is cleared.
     */
    fun requestCode(channel: String = VerificationChannel.SMS.value) {
        viewModelScope.launch { useCase.sendVerifications(channel) }
    }

    enum class UiState {
        Loading, Success, Fail
    }
}

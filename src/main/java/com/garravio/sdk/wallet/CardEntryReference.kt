/*
 * Handles a picked card entry: the provider "Default" puts the repository domain joined with no
 * separator to wallet/credit-card into errorMessage, while any other provider starts
 * CardEntryLoader in viewModelScope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.AddCardEntry
import app.wallet.ui.CardEntryLoader
import app.wallet.ui.WalletManageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CardEntryReference(val receiver: WalletManageViewModel) : Function1<AddCardEntry, Unit> {
    override fun invoke(entry: AddCardEntry) {
        if(entry.provider == "Default") {
            receiver.errorMessage.value = receiver.repo.domain + "wallet/credit-card"
        } else {
            // isBusy is set synchronously, so it is already true before the launched coroutine
            // runs.
            receiver.isBusy.value = true
            @Suppress("UNCHECKED_CAST")
            receiver.viewModelScope.launch { CardEntryLoader(receiver, entry) }
        }
    }
}

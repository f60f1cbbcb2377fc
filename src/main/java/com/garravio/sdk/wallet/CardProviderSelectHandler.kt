/*
 * Handles a provider picked from the card list: "Default" posts the wallet's credit-card page
 * address to message2, and any other provider starts a card-entry load.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardManageViewModel

internal class CardProviderSelectHandler(private val viewModel: CreditCardManageViewModel) : (String) -> Unit {
    override fun invoke(provider:String){
        // The default provider is handled by the wallet's own credit card page
        if(provider == "Default"){
            viewModel.message2.value = viewModel.repository.domain + "wallet/credit-card"
            return
        }
        // Loading is raised before the coroutine starts, so progress shows while loadCardEntry
        // runs.
        viewModel.loading.value = true
        viewModel.viewModelScope.launch {
            viewModel.loadCardEntry(provider)
        }
    }
}

/*
 * Handles a default-card pick from the card list by launching setDefaultCard in the model's scope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.CreditCardManageViewModel

class SetDefaultCardHandler(private val viewModel: CreditCardManageViewModel) : (CreditCardManageItemData) -> Unit {
    override fun invoke(data: CreditCardManageItemData) {
        // The model's initialized flag guards the call: while it is true, further picks are
        // dropped.
        if(viewModel.initialized) return
        viewModel.initialized = true
        viewModel.viewModelScope.launch {
            viewModel.setDefaultCard(data)
        }
    }
}

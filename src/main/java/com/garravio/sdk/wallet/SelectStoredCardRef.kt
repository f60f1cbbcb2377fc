package com.garravio.sdk.wallet

import app.wallet.ui.ManageViewModel
import app.wallet.ui.StoredValueCardsData

internal class SelectStoredCardRef(
    viewModel: ManageViewModel
) : Function1<Int, Unit> {

    private val target = viewModel

    override fun invoke(i: Int) {
        // Keeps the current card list and marks the card at index i as selected
        val cards = target.storedValues
        // A null value stays null, so selecting before the list loads does nothing.
        cards.value = cards.value?.let { StoredValueCardsData(it.list, i) }
    }

}

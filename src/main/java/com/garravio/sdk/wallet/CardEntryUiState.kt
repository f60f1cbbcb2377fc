package com.garravio.sdk.wallet

import app.wallet.ui.BaseItem
import com.squareup.moshi.Json

/**
 * Answer of adding a payment method: the page where the user enters the card.
 */
data class CardEntryUiState(
    @Json(name = "redirectUrl") val redirectUrl: String = "",
) : BaseItem()

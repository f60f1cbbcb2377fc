package com.garravio.sdk.wallet

import app.wallet.ui.BaseItem
import com.squareup.moshi.Json

/**
 * Answer of the payment-method list.
 */
data class CardsResponse(
    @field:Json(name = "paymentMethods") val cards: List<CardItem> = emptyList(),
) : BaseItem()

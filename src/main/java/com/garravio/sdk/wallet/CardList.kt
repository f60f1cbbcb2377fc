package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Payment-method settings: the extra providers a card can be bound with besides the plain
 * credit-card page.
 */
data class CardList(
    @field:Json(name = "extraCardBindProviders") val items: List<ExtraCardBindProvider> = emptyList(),
)

package com.garravio.sdk.wallet.data.paytype

import com.squareup.moshi.Json

/**
 * Details about a co-branded card
 * @param name name of the card
 *
 * */

data class CoBrandedCardData(
    @field:Json(name = "Name")
    val name: String? = null,
)

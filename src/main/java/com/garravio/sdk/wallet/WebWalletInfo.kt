package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * What the card page asks for as "Wallet".
 */
data class WebWalletInfo(
    @Json(name = "publishableKey") val publishableKey: String,
    @Json(name = "serverType") val serverType: String,
    @Json(name = "uniqueId") val uniqueId: String,
)

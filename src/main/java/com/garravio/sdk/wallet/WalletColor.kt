package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Three colour strings in #RRGGBB form, each with a default when omitted.
 */
data class WalletColor(
  @Json(name = "primaryColor") val primaryColor: String = "#333333",
  @Json(name = "minorColor") val minorColor: String = "#ffffff",
  @Json(name = "highlightColor") val highlightColor: String = "#ff5353",
)

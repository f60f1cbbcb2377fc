/*
 * Moshi-mapped payload with one mutable JSON field, eventType.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class InfoPayload(
  @Json(name = "eventType") var eventType: String,
)

/*
 * Holds the payment provider name, read from the JSON field "provider" through Moshi.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardPaymentData(
   @Json(name = "provider")
   val provider: String,
)

/*
 * Moshi maps this to a JSON object with one "channel" field.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationRequest(@Json(name = "channel") val channel: String)

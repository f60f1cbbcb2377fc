/*
 * Moshi maps this to JSON with "code" and "channel" fields.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationVerify(@Json(name = "code") val code: String, @Json(name = "channel") val channel: String)

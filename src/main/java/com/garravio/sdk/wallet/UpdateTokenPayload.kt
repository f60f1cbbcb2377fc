package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Data of the UpdateToken event: the access token the page received.
 */
data class UpdateTokenPayload(@Json(name = "token") val token: String)

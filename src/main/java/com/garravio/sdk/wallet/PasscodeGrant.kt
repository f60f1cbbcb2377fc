package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * A grant the server hands out for a verified passcode or code; sensitive requests send it back.
 */
data class PasscodeGrant(@Json(name = "code") val code: String)

package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * What the card page asks for as "User".
 */
data class WebUserInfo(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "userUuid") val userUuid: String,
)

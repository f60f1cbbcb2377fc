package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Rules for verification codes: seconds to wait before a new code may be requested.
 */
data class VerificationCodeValidateSettings(
    @Json(name = "resendIntervalSeconds") val resendIntervalSeconds: Int = 60,
)

/*
 * StatusMarker payload for passcode entry errors. Both counters are nullable and default to null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StatusMarker
import com.squareup.moshi.Json

data class PasscodeEnterErrorData(
    @Json(name = "retryLimit") val retryLimit: Int? = null,
    @Json(name = "attemptsCount") val attemptsCount: Int? = null
) : StatusMarker

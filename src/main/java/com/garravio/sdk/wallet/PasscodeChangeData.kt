package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Body of passcode reset and update: the new passcode, whether it is the confirmation entry, and
 * the grant that allows the change.
 */
data class PasscodeChangeData(
    @Json(name = "passcode") val passcode: String,
    @Json(name = "isConfirmation") val isConfirmation: Boolean,
    @Json(name = "grant") val grant: PasscodeGrant,
)

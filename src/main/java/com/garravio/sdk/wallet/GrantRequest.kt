/*
 * Wraps a PasscodeGrant under the "grant" key for Moshi serialization.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantRequest(
    @Json(name = "grant") val grant: PasscodeGrant
)

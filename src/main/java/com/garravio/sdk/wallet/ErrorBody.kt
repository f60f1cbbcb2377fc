/*
 * Error payload mapped by Moshi: a code, a message, and a data marker that defaults to
 * DefaultWalletDependency.INSTANCE when not supplied.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DefaultWalletDependency
import app.wallet.ui.StatusMarker
import com.squareup.moshi.Json

data class ErrorBody(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: StatusMarker = DefaultWalletDependency.INSTANCE
)

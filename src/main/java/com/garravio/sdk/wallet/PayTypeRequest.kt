/*
 * JSON request body holding only the pay type.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayTypeRequest(
    @Json(name = "payType")
    val payType: String,
)

/*
 * Moshi maps this JSON object; all three string fields are declared non-null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class ExtraCardBindProvider(
    @Json(name = "buttonDisplayedName")
    val buttonDisplayedName: String,
    @Json(name = "provider")
    val provider: String,
    @Json(name = "payType")
    val payType: String
)

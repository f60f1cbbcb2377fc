/*
 * Moshi-mapped BaseItem that holds a multipass token and a verified flag, read from JSON keys with
 * the same names.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseItem
import com.squareup.moshi.Json

internal data class LoginData(
    @field:Json(name = "multipassToken")
    val multipassToken: String,
    @field:Json(name = "verified")
    val verified: Boolean
) : BaseItem()

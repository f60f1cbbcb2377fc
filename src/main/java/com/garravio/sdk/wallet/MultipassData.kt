/*
 * Moshi-mapped access token and user, usable as a BaseItem.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseItem
import com.squareup.moshi.Json

data class MultipassData(
    @Json(name = "accessToken") var accessToken: String,
    @Json(name = "user") var user: User,
) : BaseItem()

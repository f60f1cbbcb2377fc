/*
 * User response item from JSON. Every field has an empty default, so missing keys yield empty
 * strings, an empty profile or an empty bundle list.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseItem
import com.squareup.moshi.Json

data class User(
    @Json(name = "uuid") val uuid: String = "",
    @Json(name = "profile") val profile: Profile2 = Profile2(),
    @Json(name = "status") val status: String = "",
    @Json(name = "bundles") val bundles: List<BundleData> = listOf()
) : BaseItem()

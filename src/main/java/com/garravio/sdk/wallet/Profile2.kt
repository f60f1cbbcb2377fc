/*
 * Profile JSON holding a cellphone number, which is empty when not supplied.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class Profile2(
    @Json(name = "cellphone") val cellphone: String = ""
)

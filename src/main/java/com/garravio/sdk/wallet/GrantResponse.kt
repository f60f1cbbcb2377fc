/*
 * Response item whose optional PasscodeGrant stays null when not supplied.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseItem
import com.squareup.moshi.Json

data class GrantResponse(
    @Json(name = "grant") val grant: PasscodeGrant? = null
) : BaseItem()

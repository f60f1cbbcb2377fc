package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Maps JSON key "app" to appUrl via a field-targeted Moshi annotation.
 */
data class WalletIcon(@field:Json(name = "app") val appUrl: String = "")

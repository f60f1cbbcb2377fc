package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Data of the CloseWallet event: the WalletResult name to finish with.
 */
data class CloseWalletPayload(@Json(name = "status") val status: String? = null)

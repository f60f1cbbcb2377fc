/*
 * Carries a stored-value pay type's Moshi-mapped fields; only title and imageUrl may be null, and
 * balance is an Int.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletMarker2
import com.squareup.moshi.Json

data class StoredValuePayTypeData(
        @Json(name = "title") val title: String? = null,
        @Json(name = "imageUrl") val imageUrl: String? = null,
        @Json(name = "account") val account: String = "",
        @Json(name = "balance") val balance: Int = 0,
        ) : WalletMarker2 {

}

/*
 * Moshi-mapped record pairing type and value strings with a WalletDependencyMarker payload.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletDependencyMarker

data class BundleData(
  @Json(name = "type") val type: String,
  @Json(name = "value") val value: String,
  @Json(name = "data") val data: WalletDependencyMarker
)

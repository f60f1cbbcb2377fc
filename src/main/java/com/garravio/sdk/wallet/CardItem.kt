package com.garravio.sdk.wallet

import app.wallet.ui.DefaultMarker
import app.wallet.ui.WalletMarker2

/**
 * One payment method of the user, decoded by PayTypeDataAdapter. type keeps the raw payType string
 * and data the details decoded for it.
 */
data class CardItem(
    val uuid: String = "",
    val type: String = "",
    val data: WalletMarker2 = DefaultMarker.INSTANCE,
    val isDefault: Boolean = false,
    val isExpired: Boolean = false,
    val bundledAt: String = "",
)

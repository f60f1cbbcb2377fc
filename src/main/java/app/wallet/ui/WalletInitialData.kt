/*
 * Pairs an optional wallet status with an optional theme state. Both are null by default.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.WalletStatus

data class WalletInitialData(
    val userStatus: WalletStatus? = null,
    val theme: VerifyDescriptionState? = null,
)

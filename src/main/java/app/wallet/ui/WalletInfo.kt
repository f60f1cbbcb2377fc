/*
 * Holds a token, target page, verify and welcome flags, and an optional pay URL.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletAction

data class WalletInfo(
    val token: String,
    val page: WalletAction,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val payUrl: String? = null
)

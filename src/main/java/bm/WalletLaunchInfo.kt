/*
 * Bundles the token, menu entry, both checkbox flags and optional payment URL.
 */
package bm

data class WalletLaunchInfo(
        val token: String?,
        val type: WalletMenuItem,
        val shouldVerify: Boolean,
        val shouldWelcome: Boolean,
        val paymentUrl: String?
)

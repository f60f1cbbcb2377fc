/*
 * Immutable result holding a result code, a redirect URL and an error message, all of them
 * required strings.
 */
package app.wallet.ui

data class WalletResult(
    val resultCode: String,
    val redirectUrl: String,
    val errorMessage: String
)

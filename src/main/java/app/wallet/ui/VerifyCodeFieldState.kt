/*
 * Holds a verify code field's text, an optional error type, and callbacks that default to no-ops.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.InvalidType

data class VerifyCodeFieldState(
    val verifyCode: String = "",
    val errorCodeMessageType: InvalidType? = null,
    val onVerifyCodeChange: (String) -> Unit = {},
    val verify: () -> Unit = {},
)

/*
 * Holds the result of a successful passcode entry: an optional grant and the entered passcode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeGrant

data class EnterSuccessData(
    val grant: PasscodeGrant?,
    val passcode: String
)

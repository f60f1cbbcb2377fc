/*
 * Holds which optional passcode entries are shown and their click handlers. Both flags default to
 * false, with NoOpLambda and NoOpAction as the default handlers.
 */
package app.wallet.ui

data class PasscodeEntryState(
    val hasForgetEntry: Boolean = false,
    val onForgetClick: () -> Unit = NoOpLambda,
    val hasBiometricsEntry: Boolean = false,
    val onBiometricsClick: () -> Unit = NoOpAction,
)

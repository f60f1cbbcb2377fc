/*
 * A shared no-argument callback that does nothing, for places that require an action.
 */
package app.wallet.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

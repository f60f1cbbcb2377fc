/*
 * Shared no-argument callback that does nothing when invoked.
 */
package app.wallet.ui

internal object NoOpUnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}

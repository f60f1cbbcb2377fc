/*
 * One shared no-argument callback that does nothing when invoked.
 */
package app.wallet.ui

object NoOpLambda : () -> Unit {
    override fun invoke() {}
}

/*
 * A shared callback with no parameters that does nothing when invoked.
 */
package app.wallet.ui

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {}
}

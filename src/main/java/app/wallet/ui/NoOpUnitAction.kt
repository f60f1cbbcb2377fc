/*
 * A singleton no-argument action that does nothing when invoked.
 */
package app.wallet.ui

object NoOpUnitAction : () -> Unit {

    override fun invoke() {}

}

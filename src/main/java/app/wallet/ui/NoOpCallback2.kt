/*
 * A shared no-argument callback that does nothing, used as a default value.
 */
package app.wallet.ui

object NoOpCallback2 : () -> Unit {

    override fun invoke() {}

}

/*
 * A shared no-argument callback that does nothing, for slots that require a listener.
 */
package app.wallet.ui

object DoNothingLambda : () -> Unit {
    override fun invoke(): Unit = Unit
}

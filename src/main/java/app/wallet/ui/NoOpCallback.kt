/*
 * A single no-argument callback whose invocation does nothing, for places requiring a function.
 */
package app.wallet.ui

object NoOpCallback : () -> Unit {
  override fun invoke() = Unit
}

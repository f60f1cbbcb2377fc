/*
 * Wraps a no-argument callback and runs it unchanged when invoked.
 */
package app.wallet.ui

internal class ThunkLambda(private val callback: () -> Unit) : () -> Unit {
  override operator fun invoke() {
    callback()
  }
}

/*
 * Passes a keypad digit's value to callback as a string; any other KeypadKey fails the cast.
 */
package app.wallet.ui

internal class ForwardStringLambda(
  private val callback: Function1<String, Unit>,
  private val source: KeypadKey
) : () -> Unit {
  override operator fun invoke() {
    callback((source as KeypadKey.Digit).value.toString())
  }
}

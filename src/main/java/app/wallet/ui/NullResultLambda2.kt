/*
 * One shared function that ignores its argument and always returns null.
 */
package app.wallet.ui

internal object NullResultLambda2 : Function1<Any?, Any?> {
  override operator fun invoke(value: Any?): Any? = null
}

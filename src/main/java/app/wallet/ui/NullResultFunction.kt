/*
 * A single shared function that ignores its argument and returns null for any input.
 */
package app.wallet.ui

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(input: Any?): Nothing? = null
}

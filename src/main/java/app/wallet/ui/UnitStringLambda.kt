/*
 * Shared String callback that ignores its argument and does nothing.
 */
package app.wallet.ui

internal object UnitStringLambda : Function1<String, Unit> {
    override fun invoke(value: String) {
    }
}

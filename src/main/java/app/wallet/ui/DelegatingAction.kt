/*
 * Wraps a no-argument lambda so invoking this object runs it.
 */
package app.wallet.ui

class DelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        return action()
    }
}

/*
 * Fixes an Int argument so the function runs as a no-argument callback.
 */
package app.wallet.ui

class IntBoundInvoker(private val function: (Int) -> Unit, private val argument: Int) :
    () -> Unit {
    override fun invoke() {
        function(argument)
    }
}

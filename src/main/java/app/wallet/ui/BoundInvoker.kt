/*
 * Binds one CreditCardManageItemData to a function so it runs as a no-argument callback.
 */
package app.wallet.ui

class BoundInvoker(
    private val function: (CreditCardManageItemData) -> Unit,
    private val argument: CreditCardManageItemData
) : () -> Unit {
    override fun invoke() {
        function(argument)
    }
}

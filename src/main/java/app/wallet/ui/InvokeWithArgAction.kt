/*
 * Binds one card item to an action, deferring the call until invoked.
 */
package app.wallet.ui

class InvokeWithArgAction(private val action: (CreditCardManageItemData) -> Unit, private val argument: CreditCardManageItemData) : () -> Unit {
    override fun invoke() {
        return action(argument)
    }
}

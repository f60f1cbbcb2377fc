/*
 * Shared no-op action: invoking INSTANCE does nothing, returning Unit.
 */
package app.wallet.ui

class EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyUnitAction()
    }
}

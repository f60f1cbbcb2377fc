/*
 * Shared function that returns null for any argument.
 */
package app.wallet.ui

class NullResultAction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullResultAction()
    }
}

/*
 * Singleton action whose invoke does nothing; it can be used wherever a () -> Unit is required.
 */
package app.wallet.ui

object NoOpAction3: () -> Unit {

    override fun invoke() {
    }

}

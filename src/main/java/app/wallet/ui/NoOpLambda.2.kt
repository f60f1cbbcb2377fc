package app.wallet.ui

/**
 * A shared stateless callback whose invocation has no effect.
 */
internal object NoOpLambda : () -> Unit {
    override fun invoke(): Unit = Unit
}

package app.brivanor.login

import io.reactivex.functions.Consumer

/**
 * Receives the post-login zip's result. The handler has already applied everything by then and
 * returns a value that carries nothing, so there is nothing left to do with it.
 */
object PresentResultConsumer : Consumer<Any> {
    override fun accept(result: Any) = Unit
}

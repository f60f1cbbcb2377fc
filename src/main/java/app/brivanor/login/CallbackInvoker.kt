/*
 * Wraps a no-argument callback in a function object whose invoke simply calls it.
 */
package app.brivanor.login

class CallbackInvoker(@JvmField val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

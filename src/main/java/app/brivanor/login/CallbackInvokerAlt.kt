/*
 * Works the same way as CallbackInvoker: a function object whose invoke runs the wrapped callback
 * once per call.
 */
package app.brivanor.login

class CallbackInvokerAlt(@JvmField val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

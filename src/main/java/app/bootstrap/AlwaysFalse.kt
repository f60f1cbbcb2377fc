/*
 * A singleton function object whose invoke returns false on every call.
 */
package app.bootstrap

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}

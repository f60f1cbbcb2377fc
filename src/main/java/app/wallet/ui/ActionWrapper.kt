/*
 * Wraps a no-argument action and forwards every invocation to it through interface delegation.
 */
package app.wallet.ui

class ActionWrapper(private val action: () -> Unit) : () -> Unit by action

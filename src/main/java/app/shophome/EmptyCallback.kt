/*
 * Completion callback that ignores both success and errors.
 */
package app.shophome

import rm.CompletionCallback

class EmptyCallback : CompletionCallback {
    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
    }
}

package app.shophome

import rm.b

class EmptyCallback : b {
    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
    }
}

package rm

/** Told how a request that brings back no data ended. */
interface CompletionCallback {
    fun onSuccess()

    fun onError(e: Exception?)
}

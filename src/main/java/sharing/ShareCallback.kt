package sharing

/** Called when the user taps the share item of a screen. */
fun interface ShareCallback {
    fun onShare()
}

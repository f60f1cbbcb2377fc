package sharecallback

/** Hears a tap on a share menu item. */
interface ShareCallback {
    fun onShare()
}

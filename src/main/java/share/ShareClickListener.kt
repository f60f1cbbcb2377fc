package share

/** Hears a tap on a share button. */
interface ShareClickListener {
    fun onShareClick()
}

package share

/** Hears a tap on a screen's share button. */
fun interface OnShareClickListener {
    fun onShareClick()
}

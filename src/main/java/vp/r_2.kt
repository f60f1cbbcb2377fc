package vp

/** Search helpers over stored text records. */
object r_2 {

    /**
     * Whether [text] holds [other]; [mask] bit 2 leaves [ignoreCase] at its default (false), as
     * the callers that pass only two values mean.
     */
    @JvmStatic
    fun i(text: CharSequence, other: CharSequence, ignoreCase: Boolean, mask: Int): Boolean =
        text.contains(other, ignoreCase = if (mask and 2 != 0) false else ignoreCase)

    /** Whether [text] holds anything but blanks. */
    @JvmStatic
    fun m(text: CharSequence?): Boolean = !text.isNullOrBlank()
}

package vp

/** Text helpers for messages shown in dialogs. */
object n_2 {

    /** [text] without its common indent and surrounding blank lines. */
    @JvmStatic
    fun c(text: String): String = text.trimIndent()
}

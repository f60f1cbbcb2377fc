package vp

/** Text helpers of the product page's messages. */
object n_2 {

    /** [text] without leading and trailing white space. */
    @JvmStatic
    fun c(text: String): String = text.trim()
}

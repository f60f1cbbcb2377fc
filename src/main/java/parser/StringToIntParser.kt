package parser

/** Reads a whole decimal number out of a string, as a map marker keeps a store id in its tag. */
object StringToIntParser {

    /** Null when the text is not a number that fits an Int (e.g. "null" for a marker with no tag). */
    @JvmStatic
    fun toIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}

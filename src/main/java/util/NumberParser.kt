package util

/** Reads a whole number from text; text that is not one reads as null. */
object NumberParser {
    @JvmStatic
    fun parse(text: String?): Long? = text?.trim()?.toLongOrNull()
}

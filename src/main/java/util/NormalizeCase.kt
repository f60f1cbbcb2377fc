package util

import java.util.Locale

/**
 * The text trimmed and in lower case, for comparing setting values written in any case.
 */
fun String.normalizeCase(): String = trim().lowercase(Locale.ROOT)

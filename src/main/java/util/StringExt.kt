package util

/** True for null and for text that is empty or only blanks. */
fun String?.isEmptyString(): Boolean = this == null || this.trim().isEmpty()

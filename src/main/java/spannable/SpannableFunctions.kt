package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends [text] covered by [span]. */
fun SpannableStringBuilder.appendWithSpan(text: CharSequence, span: Any): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Fills the numbered placeholders of a format string ("%1\$s", "%2\$s", …) with [args], keeping
 * the args' spans.
 */
fun String.placeholderSpannable(vararg args: CharSequence): CharSequence {
    val builder = SpannableStringBuilder(this)
    args.forEachIndexed { index, arg ->
        val placeholder = "%${index + 1}\$s"
        val at = builder.indexOf(placeholder)
        if (at >= 0) builder.replace(at, at + placeholder.length, arg)
    }
    return builder
}

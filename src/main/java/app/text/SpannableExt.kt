package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends [text] styled with [span] (a colour, say), so the rest of the builder keeps its style. */
fun SpannableStringBuilder.appendLink(text: CharSequence, span: Any): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

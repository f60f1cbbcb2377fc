package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Patterns
import java.util.regex.Pattern
import spannable.placeholderSpannable

/**
 * Patterns that find links in text, and helpers that append text carrying spans.
 */
object LinkPatterns {

    @JvmField
    val urlPattern: Pattern = Patterns.WEB_URL

    @JvmField
    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS

    /** Appends [text] with every span in [spans] covering exactly it. */
    @JvmStatic
    fun appendSpans(builder: SpannableStringBuilder, text: CharSequence?, vararg spans: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text ?: "")
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return builder
    }

    @JvmStatic
    fun appendWithSpans(builder: SpannableStringBuilder, text: CharSequence?, vararg spans: Any): SpannableStringBuilder =
        appendSpans(builder, text, *spans)

    @JvmStatic
    fun appendSpan(builder: SpannableStringBuilder, text: CharSequence?, span: Any): SpannableStringBuilder =
        appendSpans(builder, text, span)

    @JvmStatic
    fun appendWithSpan(builder: SpannableStringBuilder, text: CharSequence?, span: Any): SpannableStringBuilder =
        appendSpans(builder, text, span)

    /**
     * [format] with its numbered placeholders (%1$s, %2$s, …) filled by [args] in order, keeping
     * each argument's spans; for example an amount in red inside a sentence.
     */
    @JvmStatic
    fun formatWithSpans(format: String, vararg args: CharSequence): CharSequence = format.placeholderSpannable(*args)

    /**
     * [format] with its one %s placeholder filled by [content], keeping [content]'s spans; for
     * example "(%s)" around a tappable count.
     */
    @JvmStatic
    fun brackets(format: String, content: CharSequence): CharSequence {
        val token = if (format.contains("%1\$s")) "%1\$s" else "%s"
        val index = format.indexOf(token)
        if (index < 0) return SpannableStringBuilder(format).append(content)
        return SpannableStringBuilder()
            .append(format.substring(0, index))
            .append(content)
            .append(format.substring(index + token.length))
    }
}

package app.text

import a4.TagVisitor
import c4.TagNodeHandler
import f4.SpanStyle
import htmltags.AlignTagHandler
import htmltags.BorderTagHandler
import htmltags.StyleTagHandler

/**
 * Turns the HTML of a CMS text block into styled text: inline styles (b, i, u, s, big, small,
 * font, a, span), blocks (p, div, h1 to h6, ul, ol, li) and line breaks, with each tag's style,
 * align and border attributes.
 */
class CmsTextParser {
    private val visitor = TagVisitor()

    init {
        val bold = SpanStyle().withBold(true)
        val italic = SpanStyle().withItalic(true)
        inline("b", bold)
        inline("strong", bold)
        inline("i", italic)
        inline("em", italic)
        inline("cite", italic)
        inline("u", SpanStyle().withUnderline(true))
        inline("s", SpanStyle().withStrikeThrough(true))
        inline("strike", SpanStyle().withStrikeThrough(true))
        inline("del", SpanStyle().withStrikeThrough(true))
        inline("big", SpanStyle().withRelativeSize(1.25f))
        inline("small", SpanStyle().withRelativeSize(0.8f))
        inline("span", SpanStyle())
        listOf("p", "div", "ul", "ol", "blockquote").forEach { register(it, TagVisitor.StyledHandler(SpanStyle(), true, null)) }
        register("center", TagVisitor.StyledHandler(SpanStyle().withAlignment(SpanStyle.Alignment.CENTER), true, null))
        HEADING_SIZES.forEachIndexed { i, size ->
            register("h${i + 1}", TagVisitor.StyledHandler(bold.withRelativeSize(size), true, null))
        }
        register("li", TagVisitor.StyledHandler(SpanStyle(), true, "\u2022 "))
        register("br", TagVisitor.BreakHandler())
        register("a", TagVisitor.LinkHandler())
        register("font", TagVisitor.FontHandler())
    }

    private fun inline(tag: String, style: SpanStyle) = register(tag, TagVisitor.StyledHandler(style, false, null))

    private fun register(tag: String, handler: TagNodeHandler) {
        visitor.registerHandler(tag, StyleTagHandler(AlignTagHandler(BorderTagHandler(handler))))
    }

    /**
     * Null content gives empty text.
     */
    fun parse(content: String?): CharSequence = if (content == null) "" else visitor.render(content)

    companion object {
        private val HEADING_SIZES = listOf(1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f)
    }
}

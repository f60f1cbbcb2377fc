package c4;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

import a4.SpanCollector;
import a4.TagVisitor;
import f4.SpanStyle;

/**
 * Renders one kind of HTML tag. The visitor calls handleNode before the tag's content is
 * written, then handleTag with the range that content took and the tag's own style.
 */
public abstract class TagNodeHandler {

    public TagVisitor visitor;
    private final SpanStyle style;

    public TagNodeHandler(SpanStyle style) {
        this.style = style;
    }

    public void setVisitor(TagVisitor visitor) {
        this.visitor = visitor;
    }

    /**
     * The look this tag gives its content.
     */
    public SpanStyle getStyle() {
        return style;
    }

    public abstract void handleNode(TagNode node, SpannableStringBuilder builder, SpanCollector collector);

    public abstract void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end,
                                   SpanStyle spanStyle, SpanCollector collector);
}

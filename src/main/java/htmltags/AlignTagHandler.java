/*
 * Handler in a delegation chain that reads a tag's align attribute and passes a style with the
 * matching alignment down to the wrapped handler. The alignment changes only the style handed to
 * the delegate; no span is added here.
 */
package htmltags;

import android.text.SpannableStringBuilder;

import a4.SpanCollector;

import c4.TagNodeHandler;

import f4.SpanStyle;

import org.htmlcleaner.TagNode;

/**
 * Aligns the content of a tag according to its {@code align} attribute, then hands the tag
 * to the wrapped handler.
 */
public class AlignTagHandler extends DelegatingTagHandler {
    public AlignTagHandler(TagNodeHandler delegate) {
        super(delegate);
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder spanBuilder, int spanStart,
                          int spanEnd, SpanStyle parentSpanStyle, SpanCollector collector) {

        String align = node.getAttributeByName("align");


        // Matching ignores case; any other value, or no align attribute, forwards parentSpanStyle
        // unchanged.
        if ("right".equalsIgnoreCase(align)) {
            parentSpanStyle = parentSpanStyle.withAlignment(SpanStyle.Alignment.RIGHT);
        } else if ("center".equalsIgnoreCase(align)) {
            parentSpanStyle = parentSpanStyle.withAlignment(SpanStyle.Alignment.CENTER);
        } else if ("left".equalsIgnoreCase(align)) {
            parentSpanStyle = parentSpanStyle.withAlignment(SpanStyle.Alignment.LEFT);
        }

        super.handleTag(node, spanBuilder, spanStart, spanEnd, parentSpanStyle, collector);
    }
}

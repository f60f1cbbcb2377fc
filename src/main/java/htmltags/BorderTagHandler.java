/*
 * Adds a BorderSpan over the tag's range whenever the tag has a border attribute, whatever its
 * value, then hands the unchanged style to the wrapped handler. The border colour comes from the
 * shared visitor, so setVisitor must run before handleTag.
 */
package htmltags;

import android.text.SpannableStringBuilder;

import a4.SpanCollector;

import c4.TagNodeHandler;

import e4.BorderSpan;

import f4.SpanStyle;

import org.htmlcleaner.TagNode;

public class BorderTagHandler extends DelegatingTagHandler {
    public BorderTagHandler(TagNodeHandler delegate) {
        super(delegate);
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder spanBuilder, int spanStart,
                          int spanEnd, SpanStyle parentSpanStyle, SpanCollector spanCollector) {


        String borderAttr = node.getAttributeByName("border");

        if (borderAttr != null) {
            BorderSpan borderSpan = new BorderSpan(parentSpanStyle, spanStart, spanEnd, visitor.borderColor);
            spanCollector.addSpan(borderSpan, spanStart, spanEnd);
        }

        super.handleTag(node, spanBuilder, spanStart, spanEnd, parentSpanStyle, spanCollector);

    }
}

/*
 * Parses the style attribute when the visitor enables styles, folding each declaration into the
 * span style, and then forwards to the wrapped handler either way. Rules come from StyleParser;
 * declarations for which it returns null are skipped.
 */
package htmltags;

import android.text.SpannableStringBuilder;
import android.util.Log;

import a4.SpanCollector;

import b4.StyleParser;

import c4.TagNodeHandler;

import f4.SpanStyle;

import org.htmlcleaner.TagNode;

/**
 * Applies the rules of a tag's {@code style} attribute to its span style.
 */
public class StyleTagHandler extends DelegatingTagHandler {
    public StyleTagHandler(TagNodeHandler delegate) {
        super(delegate);
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder spanBuilder, int spanStart,
                          int spanEnd, SpanStyle parentSpanStyle, SpanCollector spanCollector) {
        String styleAttr = node.getAttributeByName("style");
        if (visitor.styleEnabled && styleAttr != null) {
            // split drops trailing empty strings, so "color:red;" gives one declaration, but
            // "color:red; " leaves a blank one that fails the two-part check and discards the
            // whole attribute.
            String[] elements = styleAttr.split(";");
            SpanStyle newSpanStyle = parentSpanStyle;
            for (String element : elements) {
                // A value that itself contains a colon splits into more than two parts and is
                // rejected the same way.
                String[] parts = element.split(":");
                // There should only be 2 elements!
                if (parts.length != 2) {
                    Log.e("StyleAttributeHandler", "Could not parse attribute: " + styleAttr);
                    // an unparsable attribute discards all rules applied so far
                    newSpanStyle = parentSpanStyle;
                    break;
                }
                StyleParser.Rule r = StyleParser.parse(parts[0].toLowerCase().trim(), parts[1].toLowerCase().trim());
                if (r != null) {
                    newSpanStyle = r.apply(newSpanStyle, visitor);
                }
            }

            super.handleTag(node, spanBuilder, spanStart, spanEnd, newSpanStyle, spanCollector);
        } else {
            super.handleTag(node, spanBuilder, spanStart, spanEnd, parentSpanStyle, spanCollector);
        }
    }
}

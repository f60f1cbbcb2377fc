/*
 * Base of a decorator chain of tag handlers: each call is forwarded to the wrapped delegate, and
 * subclasses do their own work before calling super. A null delegate turns tag and node handling
 * into no-ops.
 */
package htmltags;

import a4.SpanCollector;
import a4.TagVisitor;

import android.text.SpannableStringBuilder;

import c4.TagNodeHandler;

import f4.SpanStyle;

import org.htmlcleaner.TagNode;

public class DelegatingTagHandler extends TagNodeHandler {
    public TagNodeHandler delegate;

    public DelegatingTagHandler(TagNodeHandler delegate) {
        // The SpanStyle given to super is not what getStyle returns; getStyle asks the delegate,
        // so it needs a non-null delegate.
        super(new SpanStyle());
        this.delegate = delegate;
    }

    @Override
    public void setVisitor(TagVisitor visitor) {
        this.visitor = visitor;
        // Passing the visitor down lets every handler in the chain read the same visitor fields.
        if (delegate != null) {
            delegate.setVisitor(visitor);
        }
    }

    @Override
    public SpanStyle getStyle() {
        return delegate.getStyle();
    }

    @Override
    public void handleTag(TagNode node, SpannableStringBuilder builder, int start,
                          int end, SpanStyle spanStylename, SpanCollector collector) {
        if (delegate != null) {
            delegate.handleTag(node, builder, start, end, spanStylename, collector);
        }
    }

    @Override
    public void handleNode(TagNode node, SpannableStringBuilder builder, SpanCollector collector) {
        if (delegate != null) {
            delegate.handleNode(node, builder, collector);
        }
    }


}

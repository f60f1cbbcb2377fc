/*
 * Renders an HTML string as styled text in one pass: the cleaner parses it into a tag tree, and
 * visit walks that tree depth first, appending text to a builder. Each tag with a registered
 * handler gets handleNode before its children and handleTag after them, with the range its content
 * filled. Handlers record spans in a SpanCollector, and render sets them all once the walk ends,
 * then trims trailing white space.
 */
package a4;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.HashMap;
import java.util.Map;

import c4.TagNodeHandler;
import f4.SpanStyle;

/**
 * Turns HTML into styled text: it walks the cleaned tag tree, writes the text, and lets the
 * handler registered for each tag name style that tag's content. Tags without a handler only pass
 * their content through.
 */
public class TagVisitor {

    /**
     * The colour of borders drawn around tags that have a border attribute.
     */
    public int borderColor = Color.LTGRAY;

    /**
     * Whether style attributes are applied.
     */
    public boolean styleEnabled = true;

    /**
     * Maps a tag name to its handler; a second registration under the same name replaces the
     * first.
     */
    private final Map<String, TagNodeHandler> handlers = new HashMap<>();
    private final HtmlCleaner cleaner;

    public TagVisitor() {
        // Comments are dropped while cleaning, so visit never meets them, and entities and escapes
        // in the text become characters before appendText sees them.
        CleanerProperties properties = new CleanerProperties();
        properties.setOmitComments(true);
        properties.setTranslateSpecialEntities(true);
        properties.setRecognizeUnicodeChars(true);
        properties.setAdvancedXmlEscape(true);
        cleaner = new HtmlCleaner(properties);
    }

    public void registerHandler(String tagName, TagNodeHandler handler) {
        handler.setVisitor(this);
        handlers.put(tagName, handler);
    }

    public CharSequence render(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpanCollector collector = new SpanCollector();
        visit(cleaner.clean(html), builder, collector);
        collector.applySpans(builder);
        int end = builder.length();
        // Trailing white space is cut after the spans are set; for example, a closing paragraph
        // leaves "Hello\n", which becomes "Hello".
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1))) {
            end--;
        }
        builder.delete(end, builder.length());
        return builder;
    }

    private void visit(TagNode node, SpannableStringBuilder builder, SpanCollector collector) {
        String name = node.getName();
        // These tags are skipped with their whole subtree, text included, and no handler runs for
        // them.
        if ("style".equals(name) || "script".equals(name) || "title".equals(name)) {
            return;
        }
        TagNodeHandler handler = handlers.get(name);
        int start = builder.length();
        if (handler != null) {
            handler.handleNode(node, builder, collector);
            // A block handler's handleNode may open a new line, and the span range then starts
            // after that newline. For "Hi<p>x</p>", start is 2 and handleNode appends '\n' at 2,
            // so the range starts at 3 and covers only "x".
            if (start < builder.length() && builder.charAt(start) == '\n') {
                start++;
            }
        }
        // Children are visited in document order, so inner tags call handleTag before their
        // parent; SpanCollector reverses that order when it sets the spans.
        for (Object child : node.getAllChildren()) {
            if (child instanceof ContentNode) {
                appendText(((ContentNode) child).getContent(), builder);
            } else if (child instanceof TagNode) {
                visit((TagNode) child, builder, collector);
            }
        }
        if (handler != null) {
            // The range ends at the builder length after all children, before any trailing newline
            // that handleTag itself appends.
            handler.handleTag(node, builder, start, builder.length(), handler.getStyle(), collector);
        }
    }

    /**
     * Runs of white space become one space, and a line does not start with one.
     */
    private static void appendText(String text, SpannableStringBuilder builder) {
        String collapsed = text.replaceAll("\\s+", " ");
        // Only the last character already written decides whether a line starts. A leading space
        // of a text node is kept after inline text and dropped after a newline or at the very
        // start.
        boolean lineStart = builder.length() == 0 || builder.charAt(builder.length() - 1) == '\n';
        if (lineStart && collapsed.startsWith(" ")) {
            collapsed = collapsed.substring(1);
        }
        builder.append(collapsed);
    }

    private static void startLine(SpannableStringBuilder builder) {
        // Adds a newline only after unfinished text, so consecutive blocks never leave an empty
        // line and nothing is added at the start.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
    }

    /**
     * Styles a tag's content with a fixed look; a block tag (paragraph, heading, list item) also
     * stands on lines of its own.
     */
    public static class StyledHandler extends TagNodeHandler {
        private final boolean block;
        private final String prefix;

        public StyledHandler(SpanStyle style, boolean block, String prefix) {
            super(style);
            this.block = block;
            this.prefix = prefix;
        }

        @Override
        public void handleNode(TagNode node, SpannableStringBuilder builder, SpanCollector collector) {
            if (block) {
                startLine(builder);
            }
            if (prefix != null) {
                builder.append(prefix);
            }
        }

        @Override
        public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end,
                              SpanStyle spanStyle, SpanCollector collector) {
            // The span is recorded before the closing newline is appended, so that newline lies
            // outside end.
            collector.addStyle(spanStyle, start, end);
            if (block) {
                startLine(builder);
            }
        }
    }

    /**
     * A line break.
     */
    public static class BreakHandler extends StyledHandler {
        public BreakHandler() {
            super(new SpanStyle(), false, null);
        }

        @Override
        public void handleNode(TagNode node, SpannableStringBuilder builder, SpanCollector collector) {
            // For "a<br>b" the newline lands at 1 and visit moves start past it, so the range is
            // empty and addSpan records no span.
            builder.append('\n');
        }
    }

    /**
     * A link: its content opens the href.
     */
    public static class LinkHandler extends StyledHandler {
        public LinkHandler() {
            super(new SpanStyle(), false, null);
        }

        @Override
        public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end,
                              SpanStyle spanStyle, SpanCollector collector) {
            String href = node.getAttributeByName("href");
            if (href != null) {
                collector.addSpan(new URLSpan(href), start, end);
            }
            super.handleTag(node, builder, start, end, spanStyle, collector);
        }
    }

    /**
     * A font tag: its color attribute colours the content.
     */
    public static class FontHandler extends StyledHandler {
        public FontHandler() {
            super(new SpanStyle(), false, null);
        }

        @Override
        public void handleTag(TagNode node, SpannableStringBuilder builder, int start, int end,
                              SpanStyle spanStyle, SpanCollector collector) {
            SpanStyle style = spanStyle;
            String color = node.getAttributeByName("color");
            if (color != null) {
                try {
                    // The colour is added to the handler's style only for this tag's range; a
                    // missing attribute passes the style on unchanged.
                    style = style.withColor(Color.parseColor(color.trim()));
                } catch (IllegalArgumentException e) {
                    // An unknown colour leaves the text as it is.
                }
            }
            super.handleTag(node, builder, start, end, style, collector);
        }
    }
}

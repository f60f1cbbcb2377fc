package a4;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

import f4.SpanStyle;

/**
 * Gathers the spans of an HTML text while its tags are handled, and sets them at the end. Tags
 * are handled inner first, so the spans are set in reverse: an inner tag's look wins over the
 * enclosing tag's.
 */
public class SpanCollector {

    private static class Entry {
        final Object span;
        final int start;
        final int end;

        Entry(Object span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    /**
     * An empty range gets no span.
     */
    public void addSpan(Object span, int start, int end) {
        if (end > start) {
            entries.add(new Entry(span, start, end));
        }
    }

    public void addStyle(SpanStyle style, int start, int end) {
        for (Object span : style.toSpans()) {
            addSpan(span, start, end);
        }
    }

    public void applySpans(SpannableStringBuilder builder) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry e = entries.get(i);
            int end = Math.min(e.end, builder.length());
            if (e.start < end) {
                builder.setSpan(e.span, e.start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        entries.clear();
    }
}

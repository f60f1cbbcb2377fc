/*
 * Builds Android span objects from a text style. Every change goes through copy(), which carries
 * all nine fields, so any new field must also be copied there or each with- call will drop it.
 * toSpans turns each set field into at most one span, and a Boolean field counts only when TRUE,
 * so false and null both add nothing.
 */
package f4;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * The look of a piece of HTML text. It never changes: every with- method returns a copy with one
 * property set. A property left null is inherited from the enclosing text.
 */
public class SpanStyle {

    /**
     * toSpans maps RIGHT to ALIGN_OPPOSITE, which is the right-hand side only in left-to-right
     * text.
     */
    public enum Alignment {
        LEFT, CENTER, RIGHT
    }

    private Alignment alignment;
    /**
     * Colours are ARGB ints, the form the Android colour spans take; null adds no colour span.
     */
    private Integer color;
    private Integer backgroundColor;
    /**
     * These fields are boxed so that null (inherit) stays distinct from false, though toSpans adds
     * nothing for either.
     */
    private Boolean bold;
    private Boolean italic;
    private Boolean underline;
    private Boolean strikeThrough;
    /**
     * At most one of the two sizes is ever non-null, because each size setter clears the other and
     * nothing else sets them.
     */
    private Float relativeSize;
    private Integer absoluteSizePx;

    public SpanStyle() {
    }

    /**
     * Every with- method starts here, so this must copy each field.
     */
    private SpanStyle copy() {
        SpanStyle s = new SpanStyle();
        s.alignment = alignment;
        s.color = color;
        s.backgroundColor = backgroundColor;
        s.bold = bold;
        s.italic = italic;
        s.underline = underline;
        s.strikeThrough = strikeThrough;
        s.relativeSize = relativeSize;
        s.absoluteSizePx = absoluteSizePx;
        return s;
    }

    public SpanStyle withAlignment(Alignment alignment) {
        SpanStyle s = copy();
        s.alignment = alignment;
        return s;
    }

    public SpanStyle withColor(int color) {
        SpanStyle s = copy();
        s.color = color;
        return s;
    }

    public SpanStyle withBackgroundColor(int color) {
        SpanStyle s = copy();
        s.backgroundColor = color;
        return s;
    }

    public SpanStyle withBold(boolean bold) {
        SpanStyle s = copy();
        s.bold = bold;
        return s;
    }

    public SpanStyle withItalic(boolean italic) {
        SpanStyle s = copy();
        s.italic = italic;
        return s;
    }

    public SpanStyle withUnderline(boolean underline) {
        SpanStyle s = copy();
        s.underline = underline;
        return s;
    }

    public SpanStyle withStrikeThrough(boolean strikeThrough) {
        SpanStyle s = copy();
        s.strikeThrough = strikeThrough;
        return s;
    }

    /**
     * A size relative to the enclosing text; it replaces an absolute size.
     */
    public SpanStyle withRelativeSize(float relativeSize) {
        // For example, a style with absoluteSizePx 24 given withRelativeSize(1.5f) keeps
        // relativeSize 1.5 and drops the 24.
        SpanStyle s = copy();
        s.relativeSize = relativeSize;
        s.absoluteSizePx = null;
        return s;
    }

    /**
     * A size in pixels; it replaces a relative size.
     */
    public SpanStyle withAbsoluteSize(int px) {
        SpanStyle s = copy();
        s.absoluteSizePx = px;
        s.relativeSize = null;
        return s;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The spans that give text this look.
     */
    public List<Object> toSpans() {
        List<Object> spans = new ArrayList<>();
        if (alignment != null) {
            Layout.Alignment a = alignment == Alignment.CENTER ? Layout.Alignment.ALIGN_CENTER
                    : alignment == Alignment.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
            spans.add(new AlignmentSpan.Standard(a));
        }
        if (color != null) {
            spans.add(new ForegroundColorSpan(color));
        }
        if (backgroundColor != null) {
            spans.add(new BackgroundColorSpan(backgroundColor));
        }
        // Bold and italic merge into one StyleSpan: both true gives BOLD_ITALIC, one alone gives
        // BOLD or ITALIC, and neither gives no span.
        boolean isBold = Boolean.TRUE.equals(bold);
        boolean isItalic = Boolean.TRUE.equals(italic);
        if (isBold || isItalic) {
            spans.add(new StyleSpan(isBold && isItalic ? Typeface.BOLD_ITALIC : isBold ? Typeface.BOLD : Typeface.ITALIC));
        }
        if (Boolean.TRUE.equals(underline)) {
            spans.add(new UnderlineSpan());
        }
        if (Boolean.TRUE.equals(strikeThrough)) {
            spans.add(new StrikethroughSpan());
        }
        // Only one of these two branches can run, given how the size setters clear each other.
        if (relativeSize != null) {
            spans.add(new RelativeSizeSpan(relativeSize));
        }
        if (absoluteSizePx != null) {
            spans.add(new AbsoluteSizeSpan(absoluteSizePx));
        }
        // A new list is built on each call, and a style with no field set returns an empty list.
        return spans;
    }
}

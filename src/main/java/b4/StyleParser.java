/*
 * Turns one CSS-style declaration, such as "color: red" or "font-size: 12px", into a Rule that
 * later changes a SpanStyle. parse picks the case by property name and reads the value once, up
 * front, with parseColor or parseNumber. It returns null when the property or its value can't be
 * used. The returned lambda only calls one of the style's with methods when it is applied.
 */
package b4;

import android.graphics.Color;

import a4.TagVisitor;
import f4.SpanStyle;

/**
 * Reads one rule of a style attribute ("color: red") into a change of look.
 */
public class StyleParser {

    /**
     * A Rule built by parse gets the current style and returns the result of one with call on it;
     * none of the rules built here read the visitor.
     */
    public interface Rule {
        SpanStyle apply(SpanStyle style, TagVisitor visitor);
    }

    /**
     * The pixel size of 1em, which font sizes in px are measured against.
     */
    private static final float BASE_FONT_PX = 16f;

    /**
     * Null for a property this does not support or a value it cannot read.
     */
    public static Rule parse(String name, String value) {
        // The match is exact and case-sensitive, so "Color" falls through to the default case and
        // gives null.
        switch (name) {
            case "color": {
                final Integer color = parseColor(value);
                return color == null ? null : (style, visitor) -> style.withColor(color);
            }
            // Both names take only a bare colour here, for example "background: #fff"; a longer
            // shorthand value makes parseColor fail and gives null.
            case "background-color":
            case "background": {
                final Integer color = parseColor(value);
                return color == null ? null : (style, visitor) -> style.withBackgroundColor(color);
            }
            case "text-align": {
                // Any value other than these three words, "justify" for example, gives null.
                final SpanStyle.Alignment alignment = "center".equals(value) ? SpanStyle.Alignment.CENTER
                        : "right".equals(value) ? SpanStyle.Alignment.RIGHT
                        : "left".equals(value) ? SpanStyle.Alignment.LEFT : null;
                return alignment == null ? null : (style, visitor) -> style.withAlignment(alignment);
            }
            case "font-weight": {
                // A number of 600 or more also counts as bold. "normal", and words such as "bold"
                // that start with no digit, get -1 from parseNumber, so only the word check can
                // make them bold.
                final boolean bold = "bold".equals(value) || "bolder".equals(value) || parseNumber(value) >= 600;
                return (style, visitor) -> style.withBold(bold);
            }
            case "font-style":
                // Every value gives a rule; any value other than these two words turns italic off.
                return (style, visitor) -> style.withItalic("italic".equals(value) || "oblique".equals(value));
            case "text-decoration":
                // Only one decoration is applied: "underline line-through" gives just the
                // underline.
                if (value.contains("underline")) {
                    return (style, visitor) -> style.withUnderline(true);
                }
                if (value.contains("line-through")) {
                    return (style, visitor) -> style.withStrikeThrough(true);
                }
                return null;
            // A value with no leading number gets -1 from parseNumber and is dropped here,
            // together with 0.
            case "font-size": {
                final float size = parseNumber(value);
                if (size <= 0) {
                    return null;
                }
                // The size is relative to the surrounding text, so "2em" gives 2.0 and "150%"
                // gives 1.5.
                if (value.endsWith("em")) {
                    return (style, visitor) -> style.withRelativeSize(size);
                }
                if (value.endsWith("%")) {
                    return (style, visitor) -> style.withRelativeSize(size / 100f);
                }
                // Any other unit is read as pixels against BASE_FONT_PX: "12px" gives 12 / 16 =
                // 0.75.
                return (style, visitor) -> style.withRelativeSize(size / BASE_FONT_PX);
            }
            default:
                return null;
        }
    }

    /**
     * "#rgb", "#rrggbb", "rgb(r, g, b)" or a colour name; null when it is none of them.
     */
    static Integer parseColor(String value) {
        // Whitespace around the whole value is trimmed here, and each part of rgb() is trimmed
        // again below.
        String v = value.trim();
        try {
            // The short form repeats each digit, so "#f0a" becomes ff, 00, aa, which is rgb(255,
            // 0, 170).
            if (v.matches("#[0-9a-fA-F]{3}")) {
                return Color.rgb(Integer.parseInt(v.substring(1, 2).repeat(2), 16),
                        Integer.parseInt(v.substring(2, 3).repeat(2), 16),
                        Integer.parseInt(v.substring(3, 4).repeat(2), 16));
            }
            // Three comma-separated integers are needed, as in "rgb(10, 20, 30)". A non-integer
            // part throws NumberFormatException, which is an IllegalArgumentException, so the
            // catch below returns null for it.
            if (v.startsWith("rgb(") && v.endsWith(")")) {
                String[] parts = v.substring(4, v.length() - 1).split(",");
                if (parts.length != 3) {
                    return null;
                }
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            // This handles "#rrggbb" and named colours; Color.parseColor throws
            // IllegalArgumentException for anything it can't read.
            return Color.parseColor(v);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The leading number of the value, or -1 when it has none.
     */
    static float parseNumber(String value) {
        // Everything from the first character that isn't a digit or a dot is cut off, so "12px"
        // keeps "12" and "1.5em" keeps "1.5". "-3px" keeps nothing and gives -1, and "1.2.3" fails
        // to parse and also gives -1.
        String digits = value.replaceAll("[^0-9.].*$", "");
        try {
            return digits.isEmpty() ? -1 : Float.parseFloat(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

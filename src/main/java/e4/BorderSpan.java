/*
 * Draws a box behind a span of text line by line: an optional fill, then the left and right edges,
 * with the top edge only on the line where the span starts and the bottom edge only where it ends.
 * The paint is shared with text drawing, so its colour and style are restored at the end.
 */
package e4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import f4.SpanStyle;

/**
 * Draws a border around the lines of the text from start to end, filled with the style's
 * background colour when it has one.
 */
public class BorderSpan implements LineBackgroundSpan {

    private final SpanStyle style;
    private final int start;
    private final int end;
    private final int borderColor;

    public BorderSpan(SpanStyle style, int start, int end, int borderColor) {
        this.style = style;
        this.start = start;
        this.end = end;
        this.borderColor = borderColor;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int lineStart, int lineEnd, int lineNumber) {
        int originalColor = paint.getColor();
        Paint.Style originalStyle = paint.getStyle();
        Integer background = style.getBackgroundColor();
        if (background != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(background);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(right - 1, top, right - 1, bottom, paint);
        if (lineStart <= start) {
            canvas.drawLine(left, top, right, top, paint);
        }
        if (lineEnd >= end) {
            canvas.drawLine(left, bottom - 1, right, bottom - 1, paint);
        }
        paint.setColor(originalColor);
        paint.setStyle(originalStyle);
    }
}

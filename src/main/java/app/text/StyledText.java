/*
 * Decorator that wraps the inner source's text in one span covering its whole length, chosen by
 * styleType: either a foreground color or an absolute font size in dip.
 */
package app.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class StyledText extends TextDecorator {

    /**
     * Selectors for styleType; value holds a color int for COLOR and a size for FONT_SIZE.
     */
    final static int COLOR = 0;
    final static int FONT_SIZE = 1;

    public int value;
    public final int styleType;

    public StyledText(TextSource inner, int value, int styleType) {
        super(inner);
        this.styleType = styleType;
        this.value = value;
    }

    @Override
    public CharSequence getText() {

        switch (styleType) {
            case COLOR:
                Spannable sSpannable = new SpannableString(inner.getText());
                sSpannable.setSpan(new ForegroundColorSpan(value), 0, sSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sSpannable;
            // Any styleType other than COLOR, for example 7, falls through to the font-size
            // branch, so value is then read as a size.
            default:
            case FONT_SIZE:
                Spannable fSpannable = new SpannableString(inner.getText());
                // The true flag makes AbsoluteSizeSpan read value as dip rather than pixels.
                fSpannable.setSpan(new AbsoluteSizeSpan(value, true), 0, fSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return fSpannable;

        }
    }
}

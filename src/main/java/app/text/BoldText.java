/*
 * Decorator that returns the wrapped source's text with bold style over its whole length.
 */
package app.text;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class BoldText extends TextDecorator {

    public BoldText(TextSource inner) {
        super(inner);
    }

    @Override
    public CharSequence getText() {
        // Copying into a new SpannableString leaves the inner text untouched and keeps any spans
        // it already carries, so decorators can be stacked.
        Spannable boldSpan = new SpannableString(inner.getText());
        boldSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, boldSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return boldSpan;
    }
}

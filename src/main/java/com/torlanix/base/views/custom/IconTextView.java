package com.torlanix.base.views.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws icons: its text (an icon_* string) is shown in the app's icon font,
 * assets/fonts/iconEditor.ttf, so it can be sized and coloured like text.
 */
public class IconTextView extends AppCompatTextView {
    private static Typeface iconFont;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            setTypeface(iconFont(context));
        }
    }

    private static synchronized Typeface iconFont(Context context) {
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/iconEditor.ttf");
        }
        return iconFont;
    }
}

/*
 * Inflates a dotted-text layout into a FrameLayout and forwards both setText overloads, the
 * string-resource id and the CharSequence, to the single label TextView inside it.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

public class ProductDottedTextView extends FrameLayout {

    public TextView labelView;

    public ProductDottedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutResources.layout_product_dotted_textview, this, true);

        labelView = (TextView) findViewById(IdRes2.layout_dotted_textview_label_textview);
    }

    public void setText(@StringRes int text) {
        // The int overload expects a string resource id, not a literal number to display.
        labelView.setText(text);
    }

    public void setText(@NonNull CharSequence text) {
        labelView.setText(text);
    }
}

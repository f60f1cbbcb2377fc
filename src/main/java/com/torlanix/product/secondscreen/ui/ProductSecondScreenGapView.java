/*
 * Inflates a fixed gap layout into a FrameLayout and fills the background with the bg_body color.
 * It then hides or shows the label according to an optional XML attribute that is read once in the
 * constructor.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StyleableResources;

public class ProductSecondScreenGapView extends FrameLayout {

    public TextView labelView;
    /**
     * Defaults to true, so the label shows unless the XML sets npgShowText to false.
     */
    public boolean showText = true;

    public ProductSecondScreenGapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutResources.layout_product_second_screen_gap, this, true);

        labelView = (TextView) findViewById(IdRes2.layout_second_gap_label);

        int bgColor = getContext().getResources().getColor(ColorResources.bg_body);
        this.setBackgroundColor(bgColor);

        // When the view is created in code with null attrs, no styled attributes are read and the
        // default stays in force.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    StyleableResources.NyProductGapView);
            // Passing the current value as the default keeps true when the attribute is absent
            // from the XML.
            showText = a.getBoolean(StyleableResources.NyProductGapView_npgShowText, showText);
            // The TypedArray is recycled right after the single read it is needed for.
            a.recycle();
        }

        if (showText) {
            labelView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the label's space in the layout, so the gap height stays the same
            // whether or not text shows.
            labelView.setVisibility(INVISIBLE);
        }
    }
}

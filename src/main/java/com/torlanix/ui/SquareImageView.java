/*
 * Image view that forces a square size by copying its measured width or its measured height to the
 * other side, as chosen by the accordingTo attribute.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.bootstrap.StyleableResources;

public class SquareImageView extends AppCompatImageView {

    // 0: height follows the measured width, 1: width follows the measured height
    public int accordingTo = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableResources.SquareImageView, 0, 0);

        if (a.hasValue(StyleableResources.SquareImageView_accordingTo)) {
            // The field keeps its default of 0 unless the attribute is set in XML.
            accordingTo = a.getInt(StyleableResources.SquareImageView_accordingTo, 0);
        }
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the measured width and height exist; an accordingTo other than 0 or
        // 1 keeps super's result unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size;
        if (accordingTo == 0) {
            size = getMeasuredWidth();
            setMeasuredDimension(size, size);
        } else if (accordingTo == 1) {
            size = getMeasuredHeight();
            setMeasuredDimension(size, size);
        }
    }
}

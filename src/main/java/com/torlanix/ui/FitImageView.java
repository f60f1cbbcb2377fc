/*
 * Sizes an ImageView from its drawable's aspect ratio when one measured side is zero, keeping the
 * other side as given.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import m4.DensityUtils;

import app.bootstrap.AppContext;

public class FitImageView extends ImageView {
    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height == 0 && width == 0) {
                setMeasuredDimension(width, height);
            } else if (height == 0) {
                // Example: width 1080 with a 200x100 drawable gives calHeight 540, which is then
                // capped at 400dp converted to pixels.
                int maxHeight = DensityUtils.dpToPx(400.0F, AppContext.getResources().getDisplayMetrics());

                int calHeight = getDrawable().getIntrinsicHeight() * width / getDrawable().getIntrinsicWidth();
                setMeasuredDimension(width, Math.min(maxHeight, calHeight));
            } else if (width == 0) {
                // Here height is given and width is zero, so width follows the drawable's ratio,
                // with no cap.
                setMeasuredDimension(getDrawable().getIntrinsicWidth() * height / getDrawable().getIntrinsicHeight(), height);
            } else {
                setMeasuredDimension(width, height);
            }
        }
    }
}

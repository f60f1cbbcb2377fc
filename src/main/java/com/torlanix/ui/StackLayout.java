/*
 * Lays out its children in left-to-right rows and starts a new row when the next child plus one
 * margin would pass the measured width. When its own size is wrap_content under an AT_MOST or
 * UNSPECIFIED spec, onMeasure measures each visible child with margins and adds up the row
 * heights. Otherwise onMeasure keeps the default size and measures the children plainly. onLayout
 * then repeats the same wrapping walk over the measured sizes to place each child, and both passes
 * use mChildMargin as the gap between children and between rows.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import m4.DensityUtils;

public class StackLayout extends ViewGroup {

    /**
     * Pixel gap used horizontally after each child and vertically between rows. It is computed at
     * construction from 10 dp through DensityUtils.dpToPx with this view's display metrics.
     */
    public int mChildMargin = DensityUtils
            .dpToPx(10.0f, getResources().getDisplayMetrics());

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class StackLayoutParams extends ViewGroup.MarginLayoutParams {

        public StackLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public StackLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(
            AttributeSet attrs) {
        // Inflated children get margin-aware params, which measureChildWithMargins relies on
        // because it casts each child's params to MarginLayoutParams.
        return new StackLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int selfWidth = getMeasuredWidth();
        int cCount = getChildCount();
        int curWidth, curHeight, curLeft, curTop, maxHeight;

        curLeft = 0;
        curTop = 0;
        maxHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            curWidth = child.getMeasuredWidth();
            curHeight = child.getMeasuredHeight();
            //wrap is reach to the end
            if (curLeft + curWidth + mChildMargin > selfWidth) {
                // The test counts the trailing margin. With selfWidth 300, margin 10 and 100 px
                // children, children sit at x 0 and 110, and the third (220 + 100 + 10 = 330)
                // starts a new row at y = tallest height + 10.
                curLeft = 0;
                curTop += maxHeight + mChildMargin;
                maxHeight = 0;
            }
            //store the max height
            if (curHeight > maxHeight) {
                maxHeight = curHeight;
            }
            //do the layout
            child.layout(curLeft, curTop, curLeft + curWidth, curTop + curHeight);
            curLeft += curWidth + mChildMargin;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a default measured size from the specs; width and height below are read back from
        // it and kept as they are for any axis not measured here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final LayoutParams lp = getLayoutParams();
        final boolean measureWidth = (widthMode == MeasureSpec.AT_MOST
                || widthMode == MeasureSpec.UNSPECIFIED) && lp.width == LayoutParams.WRAP_CONTENT;
        final boolean measureHeight = (heightMode == MeasureSpec.AT_MOST
                || heightMode == MeasureSpec.UNSPECIFIED) && lp.height == LayoutParams.WRAP_CONTENT;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int maxWidth = 0;
        int maxHeight = 0;
        int curLeft = 0;
        int rowHeight = 0;
        boolean first = true;
        if (!measureWidth && !measureHeight) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        } else {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        heightMeasureSpec, 0);

                // Each row's height is its tallest child. Each wrap adds the finished row's height
                // plus one margin, and the last row's height is added after the loop.
                if (first) {
                    first = false;
                    if (measureHeight) {
                        rowHeight = child.getMeasuredHeight();
                    }
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                if (curLeft + childWidth + mChildMargin > width) {
                    maxHeight += rowHeight + mChildMargin;
                    rowHeight = childHeight;
                    curLeft = childWidth + mChildMargin;
                } else {
                    curLeft += childWidth + mChildMargin;
                    rowHeight = Math.max(rowHeight, childHeight);
                }

                // Sums every child as if they all sat in one row. For example, three 100 px
                // children with margin 10 give 330, which is later capped to the default width
                // when that width is non-zero.
                maxWidth += childWidth + mChildMargin;
            }

        }

        if (measureWidth) {
            if (width != 0 && maxWidth > width) {
                maxWidth = width;
            }
            width = maxWidth;
        }
        if (measureHeight) {
            height = maxHeight + rowHeight;
        }
        // resolveSize keeps the computed size under UNSPECIFIED, caps it at the spec size under
        // AT_MOST and uses the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Set the child view margin;
     *
     * @param margin Child view margin value.
     */
    public void setChildMargin(int margin) {
        // No requestLayout is issued, so the new gap shows only on the next measure and layout
        // pass.
        mChildMargin = margin;
    }
}

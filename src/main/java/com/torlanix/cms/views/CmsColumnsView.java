/*
 * A ViewGroup that arranges its children row by row in a grid with a fixed number of columns.
 * onMeasure gives every child the same width: the inner width, less the gaps between columns,
 * split evenly. It adds up the row heights for at most rowCount rows. onLayout then places the
 * children left to right and wraps after every columnCount children, with each row as tall as its
 * tallest child. columnCount must be non-zero before measuring, because both passes divide by it
 * or take it as a modulus.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.bootstrap.StyleableResources;

public class CmsColumnsView extends ViewGroup {

    public int rowCount = 0;
    public int columnCount = 0;
    public int insideMargin = 0;

    public int childWidth = 0;

    /**
     * Padding is read once in the constructor, so later padding changes do not reach the measure
     * or layout passes.
     */
    public int paddingStart;
    public int paddingTop;
    public int paddingEnd;
    public int paddingBottom;

    public int getChildWidth() {
        return childWidth;
    }

    public CmsColumnsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = this
                    .getContext()
                    .obtainStyledAttributes(attrs,
                            StyleableResources.CmsColumnsView,
                            0, 0);

            // Missing attributes default to 0, so either the XML or setColumn must supply a
            // non-zero columnCount.
            this.rowCount = a.getInteger(StyleableResources.CmsColumnsView_rowCount, 0);
            this.columnCount = a.getInteger(StyleableResources.CmsColumnsView_columnCount, 0);
            this.insideMargin = a.getDimensionPixelSize(StyleableResources.CmsColumnsView_insideMargin, 0);

            a.recycle();
        }

        // Start and end padding fall back to left and right when they report 0.
        this.paddingStart = getPaddingStart() != 0 ? getPaddingStart() : getPaddingLeft();
        this.paddingTop = getPaddingTop();
        this.paddingEnd = getPaddingEnd() != 0 ? getPaddingEnd() : getPaddingRight();
        this.paddingBottom = getPaddingBottom();
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxY = 0;

        int startX = this.paddingStart;
        int startY = this.paddingTop;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();


            // With columnCount 3, children 3 and 6 each begin a new row at the left edge.
            if ((i != 0) && ((i % this.columnCount) == 0)) {
                startX = this.paddingStart;
                // The next row starts below the tallest child of the row before, plus the gap.
                startY = startY + maxY + this.insideMargin;
                maxY = 0;

            }

            if (height > maxY) {
                maxY = height;
            }

            view.layout(startX, startY,
                    startX + width,
                    startY + height);

            // internal margin
            startX = startX + width + this.insideMargin;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int currentRow = 0;
        int maxColumnHeight = 0;
        int recyclerHeight = 0;

        int calculatedWidth = this.getMeasuredWidth() - (this.paddingStart + this.paddingEnd);
        // Example: width 1000, padding 20+20, 3 columns and a gap of 10 give (960 - 20) / 3 = 313;
        // the 1px remainder is dropped.
        int column_width = (calculatedWidth - ((this.columnCount - 1) * this.insideMargin)) / this.columnCount;
        this.childWidth = column_width;

        int childWidthSpec = MeasureSpec.makeMeasureSpec(column_width, MeasureSpec.EXACTLY);

        int childMeasureSpec;
        View child;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            child = this.getChildAt(i);

            // The child's height spec comes from this view's own height spec and the child's
            // layout height, with no padding taken off.
            childMeasureSpec = getChildMeasureSpec(
                    heightMeasureSpec, 0,
                    child.getLayoutParams().height);

            child.measure(childWidthSpec, childMeasureSpec);

            // With rowCount 2, columnCount 3 and 8 children: at i=3 row 1 is added; at i=6 row 2
            // is added and currentRow becomes 3, which breaks the loop. Child 6 has already been
            // measured but is not counted, and child 7 is not measured at all.
            if ((i != 0) && ((i % this.columnCount) == 0)) {
                recyclerHeight += maxColumnHeight;
                currentRow++;

                // rows beyond rowCount are not measured; the last counted row is already added
                if (currentRow > this.rowCount) {
                    maxColumnHeight = 0;
                    break;
                }

                maxColumnHeight = 0;
            } else if (i == 0) {
                currentRow++;
            }


            if (child.getMeasuredHeight() > maxColumnHeight) {
                maxColumnHeight = child.getMeasuredHeight();
            }
        }

        recyclerHeight += maxColumnHeight;

        // calculate padding
        int total_padding_height = this.paddingTop + this.paddingBottom;

        recyclerHeight += total_padding_height;

        // calculate rows margin
        int margin = (this.rowCount - 1) * this.insideMargin;
        recyclerHeight += margin;

        // get the size
        int width = this.getMeasuredWidth();
        int height = recyclerHeight;

        // resolveSize lets the parent's spec win: an EXACTLY spec replaces the computed size and
        // an AT_MOST spec caps it.
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * The setters only store the value; the caller must request a new layout for it to take
     * effect.
     */
    public void setColumn(int column) {
        this.columnCount = column;
    }

    public void setRow(int row) {
        this.rowCount = row;
    }

}

/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * measured width. onMeasure measures the children and then runs layoutChildren in measuring mode
 * to set this view's height. onLayout runs the same pass again to place the children, so both
 * passes share the margin fields and the children's measured sizes.
 */
package app.flowlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    /**
     * Added after each child, so it only separates neighbours in a row; the wrap test never counts
     * it for the last child of a row.
     */
    public int itemSideMargin = 0;
    public int itemBottomMargin = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first: it sets the measured width that layoutChildren reads as the row limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutChildren(widthMeasureSpec, heightMeasureSpec, true);
    }

    public final void layoutChildren(int widthMeasureSpec, int heightMeasureSpec, boolean isMeasure) {
        if (isMeasure) {
            this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
        int count = getChildCount();
        int gotMeasureWidth = getMeasuredWidth();
        int maxHeight = 0;
        int xAxis = 0;
        int yAxis = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childMeasureWidth = child.getMeasuredWidth();
            int childMeasureHeight = child.getMeasuredHeight();
            // Example: width 300, side margin 10, three children 100 wide. x goes 0, 110, 220, and
            // 220 + 100 > 300 wraps the third child even though the widths alone sum to 300.
            if (xAxis + childMeasureWidth > gotMeasureWidth) {
                yAxis += itemBottomMargin + maxHeight;
                xAxis = 0;
                maxHeight = 0;
            }
            if (maxHeight < childMeasureHeight) {
                maxHeight = childMeasureHeight;
            }
            if (!isMeasure) {
                child.layout(xAxis, yAxis, xAxis + childMeasureWidth
                        , yAxis + childMeasureHeight);
            }
            xAxis += childMeasureWidth + itemSideMargin;
        }
        // Adds the last row's height, so with no children the height stays 0; the bottom margin
        // only sits between rows.
        yAxis += maxHeight;
        if (isMeasure) {
            this.setMeasuredDimension(gotMeasureWidth, yAxis);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The specs are not read when not measuring; positions come from the sizes kept from
        // onMeasure, relative to this view, and padding is not read.
        layoutChildren(-1, -1, false);
    }

    public void setItemBottomMargin(int itemBottomMargin) {
        this.itemBottomMargin = itemBottomMargin;
    }

    public void setItemSideMargin(int itemSideMargin) {
        this.itemSideMargin = itemSideMargin;
    }
}

/*
 * RecyclerView that, when given a GridLayoutManager, installs a span lookup. The lookup gives an
 * optional header at position 0 the full row and every other item a width derived from spanCount.
 * It also attaches its own scroll listener and holds a tab bar in a ScrollHelper.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e5.ScrollHelper;

import analytics.tracking.TripleLayoutScrollListener;

public class TripleLayoutRecyclerView extends RecyclerView {
    public boolean hasHeaderPicture = false;

    public TripleLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new TripleLayoutScrollListener(this));
    }

    public int spanCount;

    public ScrollHelper tabBarState = new ScrollHelper();

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layout).getSpanCount();

            ((GridLayoutManager) layout).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (hasHeaderPicture && position == 0) {
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount();
                    } else {
                        // With a 6-span manager and setViewSpan(4), items take 6 - 4 + 1 = 3
                        // spans, two per row. Right after setLayoutManager, spanCount equals the
                        // manager's count, so each item takes 1 span.
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount() - spanCount + 1;
                    }
                }
            });
        }
    }

    public void setTabBar(LinearLayout tabBar) {
        tabBarState.tabBar = tabBar;
    }

    public void setViewSpan(int span) {
        spanCount = span;
    }

    public void setHasHeaderPicture(boolean hasHeaderPicture) {
        this.hasHeaderPicture = hasHeaderPicture;
    }
}

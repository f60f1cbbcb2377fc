/*
 * An AppBarLayout whose outline, and so its elevation shadow, comes from an AppBarOutlineProvider
 * built around this layout.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import analytics.tracking.AppBarOutlineProvider;

public class NYAppBarLayout extends AppBarLayout {
    public NYAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppBarOutlineProvider customOutline = new AppBarOutlineProvider(this);
        this.setOutlineProvider(customOutline);
    }
}

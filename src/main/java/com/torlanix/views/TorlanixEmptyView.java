/*
 * Supplies BaseEmptyView's global style color from ColorUtils.getDefaultColor(); the constructor
 * only forwards to the base view.
 */
package com.torlanix.views;

import android.content.Context;
import android.util.AttributeSet;

import theme.ColorUtils;

import r4.BaseEmptyView;

public class TorlanixEmptyView extends BaseEmptyView {

    public TorlanixEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getGlobalStyleColor() {
        return ColorUtils.getDefaultColor();
    }
}

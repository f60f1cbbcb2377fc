/*
 * Web activity for shop information whose three scale-gesture callbacks are empty, so pinch
 * gestures trigger nothing here. Its toolbar title is the shop information string.
 */
package com.torlanix.web;

import android.view.ScaleGestureDetector;

import com.torlanix.product.productplus.TorlanixWebActivity;

import app.bootstrap.StringRes2;

public class ShopInformationWebActivity extends TorlanixWebActivity {
    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {

    }

    @Override
    public void onScale(ScaleGestureDetector detector) {

    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public void setToolbarTitle() {
        setActionBarTitle(StringRes2.shop_information);
    }
}

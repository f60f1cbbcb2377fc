/*
 * Shows product HTML in the shared web screen under its own action-bar title and reports a
 * screen-view event, named by a string resource, on every start. Its three scale callbacks do no
 * work beyond requiring AppConfig.AppSettingsInstance to be non-null, which throws otherwise.
 */
package com.torlanix.product.productplus;

import android.view.ScaleGestureDetector;

import config.AppConfig;

import java.util.Objects;

import app.bootstrap.StringRes2;

public class ProductPlusWebActivity extends TorlanixWebActivity {

    @Override
    public void setToolbarTitle() {
        this.setActionBarTitle(this.getString(StringRes2.product_plus_web_actionbar_title));
    }

    @Override
    public void onStart() {
        super.onStart();
        this.sendGaScreen(this.getString(StringRes2.product_plus_ga_screen_html));
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
    }

    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
    }

}

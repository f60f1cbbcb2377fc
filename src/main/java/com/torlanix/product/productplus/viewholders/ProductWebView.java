/*
 * Subclasses WebView so that, after the layout, animation-end and zoom callbacks, it checks that
 * AppConfig.AppSettingsInstance is set. Each override first runs the normal WebView behaviour and
 * then calls Objects.requireNonNull on that static, which throws NullPointerException when it is
 * null.
 */
package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import config.AppConfig;

import java.util.Objects;

public class ProductWebView extends WebView {

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
    }

    @Override
    public boolean zoomIn() {
        boolean result = super.zoomIn();
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
        return result;
    }

    @Override
    public boolean zoomOut() {
        boolean result = super.zoomOut();
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
        return result;
    }
}

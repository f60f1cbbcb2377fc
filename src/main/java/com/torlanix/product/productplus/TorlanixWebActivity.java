/*
 * Base screen that shows a product HTML string in a ProductPlusWebView, with custom zoom buttons
 * that appear while the user scrolls or zooms and fade out after a pause. onCreate themes the
 * toolbar, wires the zoom buttons and scale layout into a ScaleControlHandler, configures and
 * loads the WebView, and only then hands the handler to the view. onResume switches between the
 * page and a blur image depending on the censor state. Subclasses supply the toolbar title and
 * receive scale callbacks, since this class is registered as the view's ScaleListener.
 */
package com.torlanix.product.productplus;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.RetrofitActivity;

import config.AppConfig;

import app.ui.tradesorder.ViewUtils;

import java.util.Objects;

import theme.ColorUtils;
import theme.ThemeManager;

import censor.CensorUtils;

import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.WebViewFlags;

import webpage.FocusChangeListener;
import webpage.ProductPlusWebViewClient;
import webpage.ZoomInClickListener;
import webpage.ZoomOutClickListener;

public abstract class TorlanixWebActivity extends RetrofitActivity
        implements ProductPlusWebView.ScaleListener {

    /**
     * Shared by the activity and its WebView; the default Handler constructor binds it to the
     * Looper of the thread that creates the activity, so messages run there.
     */
    public static class ScaleControlHandler extends Handler {

        public LinearLayout scaleLayout;
        public ObjectAnimator fadeAnimator;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 0 fades the zoom controls out after a delay, 1 shows them again
            switch (msg.what) {
                case 0:
                    // Cancelling the pending fade restarts the countdown on each 0. A burst of
                    // scroll messages therefore keeps the controls visible until 3 seconds after
                    // the last one, and the 300 ms fade leaves them hidden 3.3 seconds after it.
                    if (this.fadeAnimator != null) {
                        this.fadeAnimator.cancel();
                    }
                    this.fadeAnimator = ObjectAnimator.ofFloat(this.scaleLayout, "alpha", 1F, 0F);
                    this.fadeAnimator.addListener(new FadeOutListener(this));
                    this.fadeAnimator.setStartDelay(3000);
                    this.fadeAnimator.setDuration(300);
                    this.fadeAnimator.start();
                    Objects.requireNonNull(AppConfig.AppSettingsInstance);
                    break;
                case 1:
                    if (this.fadeAnimator != null) {
                        this.fadeAnimator.cancel();
                    }
                    // The alpha drops to 0 before fading in, so the controls flicker even when
                    // they were already visible. The fade-in is not kept in fadeAnimator, so the 0
                    // sent right after this one queues the fade-out without stopping it.
                    this.scaleLayout.setAlpha(0);
                    Objects.requireNonNull(AppConfig.AppSettingsInstance);
                    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this.scaleLayout, "alpha", 0F, 1F);
                    fadeInAnimator.addListener(new FadeInListener(this));
                    fadeInAnimator.setDuration(300);
                    fadeInAnimator.start();
                    break;
                default:
                    break;
            }
        }

    }

    public ProductPlusWebView webView;
    public ImageView blurImageView;
    /**
     * scaleLayout must be set before any message reaches this handler, and onCreate does that
     * before attaching it to the WebView.
     */
    public ScaleControlHandler scaleHandler = new ScaleControlHandler();
    public abstract void setToolbarTitle();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutResources.product_plus_web_activity);

        Toolbar toolbar = this.findToolbar(IdRes2.activity_main_toolbar);
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            setToolbarTitle();
            int mainColor = ThemeManager.getInstance().getMainColor(ColorUtils.getThemeKey(),
                    ColorResources.default_main_theme_color);
            int subColor = ThemeManager.getInstance().getSubColor(ColorUtils.getThemeKey(),
                    ColorResources.default_sub_theme_color);
            toolbar.setBackgroundColor(mainColor);
            toolbar.setTitleTextColor(subColor);
        }

        Bundle extras = this.getIntent().getExtras();
        // The launching intent must carry extras with the HTML under this key; getExtras() returns
        // null when there are none.
        String webviewContent = extras.getString("com.torlanix.product.productplus.webviewContent");

        this.scaleHandler.scaleLayout = this.findViewById(IdRes2.id_linear_scale);
        ImageButton zoomIn = this.findViewById(IdRes2.id_imgbtn_scale_zoomin);
        ViewUtils.setButtonBackground(zoomIn, IdRes2.bg_btn_salepage_zoomin, ColorUtils.getTintKey());
        zoomIn.setOnClickListener(new ZoomInClickListener(this));

        ImageButton zoomOut = this.findViewById(IdRes2.id_imgbtn_scale_zoomout);
        ViewUtils.setButtonBackground(zoomOut, IdRes2.bg_btn_salepage_zoomout, ColorUtils.getTintKey());
        zoomOut.setOnClickListener(new ZoomOutClickListener(this));

        this.blurImageView = this.findViewById(IdRes2.product_plus_web_activity_blur_iv);
        this.webView = this.findViewById(IdRes2.id_web_content);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setSupportZoom(true);
        // Pinch zoom stays enabled while the built-in on-screen zoom widget is hidden, leaving
        // this screen's zoom buttons as the visible control.
        this.webView.getSettings().setDisplayZoomControls(false);

        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        // Lets http subresources load inside the page.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        this.webView.setOnFocusChangeListener(new FocusChangeListener(this));
        ProductPlusWebViewClient productPlusWebViewClient =
                new ProductPlusWebViewClient(this);
        this.webView.setWebViewClient(productPlusWebViewClient);
        this.webView.getSettings().setUseWideViewPort(true);
        // A null base URL gives the page the origin about:blank, so relative links in the HTML
        // have nothing to resolve against.
        this.webView.loadDataWithBaseURL(null, webviewContent, "text/html", "UTF-8", null);
        // Comes after scaleLayout is assigned, because setMyHandler immediately posts a 0 message
        // that animates that layout.
        this.webView.setMyHandler(this.scaleHandler);
        this.webView.setOnGestureListener(this);
        WebViewFlags.setWebViewFlag(this.webView, Boolean.FALSE);
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.getSettings().setBuiltInZoomControls(true);
            // Child views are removed before destroy(), and the field is cleared so the null check
            // above guards a repeated call.
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the activity's pause on to the WebView, which suspends extra processing such as
        // animations; onResume below restarts it.
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a censor state that changed while the screen was away
        // applies on return: the blur image replaces the page, and the page is removed from
        // layout.
        if (CensorUtils.isCensored()) {
            this.blurImageView.setVisibility(View.VISIBLE);
            this.webView.setVisibility(View.GONE);
        } else {
            this.blurImageView.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);
        }
        this.webView.onResume();

    }

}

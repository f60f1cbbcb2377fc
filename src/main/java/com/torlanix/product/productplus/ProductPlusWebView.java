/*
 * A WebView that turns scrolling, double taps and scale gestures into messages on a
 * ScaleControlHandler, where 1 shows the zoom controls and 0 schedules them to fade out. It also
 * forwards scale events to an optional ScaleListener. setMyHandler must be called before the view
 * scrolls or is touched, since handler is used without a null check.
 */
package com.torlanix.product.productplus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

import config.AppConfig;

import java.util.Objects;

public class ProductPlusWebView extends WebView {

    public TorlanixWebActivity.ScaleControlHandler handler;
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new ProductPlusGestureListener());
    public ScaleListener scaleListener;

    public ProductPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Show, then schedule the fade, so the controls appear during scrolling and disappear 3
        // seconds after the last scroll step.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(0);
        this.computeVerticalScrollOffset();
        Objects.requireNonNull(AppConfig.AppSettingsInstance);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so the WebView still handles every event itself for
        // scrolling and zooming.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


    public class ProductPlusGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(0);
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(1);
            if (scaleListener != null) {
                scaleListener.onScale(detector);
            }
            // Returning true tells a ScaleGestureDetector the change was consumed, so the next
            // scale factor is measured from this event.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(1);
            if (scaleListener != null) {
                scaleListener.onScaleBegin(detector);
            }
            // Returning true lets the scale gesture continue; false would end it here.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(0);
            if (scaleListener != null) {
                scaleListener.onScaleEnd(detector);
            }
        }
    }

    public void setMyHandler(TorlanixWebActivity.ScaleControlHandler handler) {
        this.handler = handler;
        // Sends 0 right away, so the controls fade out 3 seconds after the handler is attached.
        handler.sendEmptyMessage(0);
    }

    public void setOnGestureListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public interface ScaleListener {
        void onScale(ScaleGestureDetector detector);

        void onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

}

/*
 * Plays an animated GIF from a raw resource named in the view's gif attribute, decoded once into a
 * Movie. onMeasure picks a scale from the size limits and screen density, onLayout centers the
 * scaled frame, and onDraw shows the frame for the elapsed time and then posts the next redraw.
 * The visible flag is kept by the layout, visibility and screen callbacks. It decides whether
 * redraws keep being posted, so playback pauses while hidden and resumes when those callbacks set
 * the flag again.
 */
package com.torlanix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import app.bootstrap.StyleResources;
import app.bootstrap.StyleableResources;

public class GifMovieView extends View {
    public Movie movie;

    public int gifResId;

    public long startTime;

    public float scale;

    public int scaledWidth;

    public int scaledHeight;

    public float offsetX;

    public float offsetY;

    public int currentPosition = 0;

    public float densityScale = 1.0f;

    public boolean visible = true;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs, StyleableResources.CustomTheme_gifMoviewViewStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.GifMoviewView,
                StyleableResources.CustomTheme_gifMoviewViewStyle, StyleResources.Widget_GifMoviewView);
        // -1 marks a missing gif attribute; the movie then stays null, so the view measures to its
        // suggested minimum and draws nothing.
        gifResId = ta.getResourceId(StyleableResources.GifMoviewView_gif, -1);
        ta.recycle();

        if (gifResId != -1) {
            InputStream is = getResources().openRawResource(gifResId);
            try {
                movie = Movie.decodeStream(is);
            } finally {
                try {
                    // The stream is closed whether or not decoding succeeds, and a failing close
                    // is ignored.
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public final void scheduleRedraw() {
        // When not visible nothing is posted, which ends the onDraw loop until a visibility or
        // screen callback posts again.
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    public int getDensityDpi() {
        return getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {
            long now = SystemClock.uptimeMillis();

            // startTime is zero only before the first drawn frame, so the animation clock starts
            // at the first draw.
            if (startTime == 0) {
                startTime = now;
            }
            int dur = movie.duration();
            if (dur == 0) {
                // A zero duration falls back to 1000 ms, so the modulo below never divides by
                // zero.
                dur = 1000;
            }
            // Example: 2500 ms elapsed with a 1000 ms movie gives position 500, so the animation
            // loops.
            currentPosition = (int) ((now - startTime) % dur);
            movie.setTime(currentPosition);
            canvas.save();
            canvas.scale(scale, scale);
            // The canvas is already scaled, so the pixel offsets are divided by scale to land at
            // the centered position.
            movie.draw(canvas, offsetX / scale, offsetY / scale);
            canvas.restore();
            scheduleRedraw();
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers the scaled movie; the offsets can be negative when the view is smaller than the
        // scaled size.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float scaleH = 1.0f;
            float scaleW = 1.0f;

            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }

            int density = getDensityDpi();
            // Density buckets: up to 320 dpi draws at 1x, up to 480 dpi at 1.5x, and above that at
            // 2x.
            if (density <= 320) {
                densityScale = 1.0f;
            } else if (density <= 480) {
                densityScale = 1.5f;
            } else {
                densityScale = 2.0f;
            }

            // Example: a 600 px wide movie with a 300 px width limit gives scaleW 2; at 480 dpi
            // densityScale is 1.5, so scale is 0.75 and scaledWidth is 450.
            scale = densityScale / Math.max(scaleW, scaleH);

            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);

            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == View.SCREEN_STATE_ON;
        scheduleRedraw();
    }

    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        scheduleRedraw();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        scheduleRedraw();
    }
}

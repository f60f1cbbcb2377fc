/*
 * Keeps a view clear of a snackbar in a CoordinatorLayout. The layout calls back whenever a
 * Snackbar layout moves or goes away, and the view is lifted by the part of the snackbar that
 * shows.
 */
package com.torlanix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Moves the map's buttons up while a snackbar shows at the bottom, so the snackbar does not cover
 * them.
 */
public class MapViewTranslateYBehavior extends CoordinatorLayout.Behavior<View> {

    public MapViewTranslateYBehavior() {
    }

    public MapViewTranslateYBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // A 120 px snackbar at translationY 0 lifts the view by 120; while sliding in at 80 it
        // lifts it by 40; at 150, min keeps the view at 0.
        child.setTranslationY(Math.min(0f, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        child.setTranslationY(0f);
    }
}

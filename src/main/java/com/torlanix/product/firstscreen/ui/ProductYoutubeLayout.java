/*
 * Inflates a themed row that shows a text label with an audio icon on its left, both tinted with
 * the theme's main color over the theme background.
 */
package com.torlanix.product.firstscreen.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import theme.DrawableFactory;
import theme.ThemeManager;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

public class ProductYoutubeLayout extends FrameLayout {

    public TextView youtubeTextView;

    public ProductYoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutResources.layout_product_youtube, this, true);

        // In the layout editor preview the inflated layout is shown untouched, and the view lookup
        // and ThemeManager calls below are skipped.
        if (isInEditMode()) return;

        youtubeTextView = findViewById(IdRes2.layout_product_youtube_textview);
        youtubeTextView.setTextColor(ThemeManager.getInstance().getMainColor());
        // The state-list icon is built for the main color and set as the left compound drawable at
        // its intrinsic size.
        StateListDrawable icon = DrawableFactory.createStateListDrawable(getContext(),
                StringRes2.icon_audio, ThemeManager.getInstance().getMainColor());
        this.youtubeTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        this.setBackground(ThemeManager.getInstance().getBackground(getContext()));

    }

}

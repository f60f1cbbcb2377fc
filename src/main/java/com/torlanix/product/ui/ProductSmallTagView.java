/*
 * Inflates a small tag TextView and gives it 4 dp of padding on every side. When theming is
 * enabled, ThemeManager applies the tag style. Otherwise the constructor builds a rounded
 * GradientDrawable with a 1 dp stroke and a 2 dp corner radius, passing the border, fill and text
 * colors through ThemeManager's tag color methods. setText forwards to the inner TextView.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.ui.click.DimensionUtils;

import config.DependencyProvider;

import m4.DensityUtils;
import theme.ThemeManager;

public class ProductSmallTagView extends FrameLayout {

    public TextView textView;

    public ProductSmallTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no attachToRoot flag and a non-null root, inflate attaches the layout to this view
        // and returns this view, so the lookup below searches this view's children.
        View inflateView = inflater.inflate(LayoutResources.layout_product_small_tag_textview, this);

        textView = (TextView) inflateView.findViewById(IdRes2.layout_product_small_tag_textview_textview);
        // The left, top and right padding are converted with DimensionUtils and the bottom padding
        // with DensityUtils, each from 4 dp.
        textView.setPadding(
                DimensionUtils.dpToPx(context, 4.0F),
                DimensionUtils.dpToPx(context, 4.0F),
                DimensionUtils.dpToPx(context, 4.0F),
                DensityUtils.dpToPx(4.0F, context.getResources().getDisplayMetrics()));

        if (DependencyProvider.getInstance().isThemeEnabled()) {
            ThemeManager.getInstance().applyTagStyle(textView);
        } else {
            // A fresh drawable is built for each instance, so changing one tag's background does
            // not affect others.
            GradientDrawable shape = new GradientDrawable();
            int strokeStandardWidth = DimensionUtils.dpToPx(context, 1.0F);
            int strokeColor = ThemeManager.getInstance().getTagColor(context.getResources().getColor(ColorResources.bg_secondary_tag_frame));
            shape.setStroke(strokeStandardWidth, strokeColor);
            // The fill passes white through getTagColor, so the tag color rule decides the final
            // fill.
            shape.setColor(ThemeManager.getInstance().getTagColor(Color.WHITE));
            shape.setCornerRadius(DensityUtils.dpToPx(2.0F, context.getResources().getDisplayMetrics()));

            int textColor = ThemeManager.getInstance().getTagTextColor(context.getResources().getColor(ColorResources.font_secondary_tag));
            textView.setTextColor(textColor);
            textView.setBackground(shape);
        }

    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }

}

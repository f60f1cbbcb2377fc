/*
 * Controls a product page's collapsing header. The constructor hides the header image and installs
 * the toolbar as the support action bar, with that image as a centered custom view.
 * loadHeaderImage loads the image or hides it depending on the censor flag. updateScrollAlpha
 * takes a fraction, blends colors between a darkened navigation color and the main theme color,
 * and fades in the toolbar background, title and header image. fadeViews is public and set from
 * outside; while it is null, the background blending is skipped.
 */
package com.torlanix.product;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bootstrap.ColorResources;

import util.ColorBlendUtils;
import theme.ColorUtils;
import m4.DensityUtils;
import theme.ThemeManager;

import app.ui.tradesorder.ViewUtils;

import censor.CensorUtils;

import image.ImageLoader;

import fade.FadeViews;

public class ProductHeaderController {

  public Toolbar toolbar;

  public AppCompatActivity activity;

  public FadeViews fadeViews;

  public ImageView headerImage;

  public boolean isLightTheme;

  public ProductHeaderController(AppCompatActivity activity, Toolbar toolbar, ImageView headerImage,
                                 boolean isLightTheme, View.OnClickListener onNavigationClickListener) {
    this.isLightTheme = isLightTheme;
    this.headerImage = headerImage;
    // The image starts fully transparent and becomes visible only as updateScrollAlpha raises its
    // alpha.
    headerImage.setImageAlpha(0);

    this.activity = activity;
    this.toolbar = toolbar;
    initToolbar(onNavigationClickListener);
  }

  private void initToolbar(View.OnClickListener onNavigationClickListener) {
    if (toolbar != null) {
      this.activity.setSupportActionBar(toolbar);
      toolbar.setNavigationOnClickListener(onNavigationClickListener);
      // The title is hidden and home-as-up is enabled, so the navigation icon shows and its clicks
      // go to the supplied listener. The custom view slot holds the header image.
      this.activity.getSupportActionBar().setTitle("");
      this.activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
      this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
      this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.activity.getSupportActionBar().setDisplayShowCustomEnabled(true);

      ActionBar.LayoutParams params =
          new ActionBar.LayoutParams(
              ActionBar.LayoutParams.WRAP_CONTENT,
              ActionBar.LayoutParams.WRAP_CONTENT,
              Gravity.CENTER
          );

      // A 6dp top and bottom margin, converted to pixels for the current screen density.
      int margin = DensityUtils.dpToPx(6, activity.getResources().getDisplayMetrics());
      params.setMargins(0, margin, 0, margin);

      this.activity.getSupportActionBar().setCustomView(headerImage, params);
    }
  }

  public void loadHeaderImage(ImageLoader imageLoader, String imageUrl) {
    // When censored, the image is never loaded and becomes INVISIBLE, so it keeps its space in the
    // action bar.
    if (CensorUtils.isCensored()) {
      headerImage.setVisibility(View.INVISIBLE);
    } else {
      imageLoader.load(imageUrl, headerImage);
      headerImage.setVisibility(View.VISIBLE);
    }
  }

  /**
   * percentage is expected to run from 0 to 1. At 0 the colors are the start values and the header
   * is transparent; at 0.5 the image alpha is (int)(0.5 * 255) = 127; at 1 everything is fully
   * opaque.
   */
  public void updateScrollAlpha(float percentage) {

    int naviStartColor = ThemeManager.getInstance().getDarkenThemeColor(
        activity.getResources().getColor(ColorResources.bg_item_navi), ColorResources.default_main_theme_color_darken);
    int naviEndColor = ThemeManager.getInstance().getMainThemeColor(ColorUtils.getMainColor(), ColorResources.default_main_theme_color);
    int naviColor = ColorBlendUtils.blend(percentage, naviStartColor, naviEndColor);

    // Background
    if (fadeViews != null) {
      for (View fadeView : fadeViews.getViews()) {
        // A null entry makes fadeViews update itself. Any other view's background must be a
        // GradientDrawable; mutate() keeps the color change from reaching other views that share
        // the drawable's state.
        if (fadeView == null) {
          fadeViews.update(percentage);
        } else {
          ((GradientDrawable) fadeView.getBackground().mutate()).setColor(naviColor);
        }
      }
      headerImage.setImageAlpha((int) (percentage * 255));
    }

    // Toolbar
    Toolbar toolbar = this.toolbar;
    int fadeToolbarTextColor = ColorUtils.getTextColor();

    // The navigation icon must be a LayerDrawable. Layer 0 is a GradientDrawable filled with the
    // blended color, and layer 1 is tinted with the sub theme color.
    Drawable navigation = toolbar.getNavigationIcon();

    GradientDrawable fadeToolbarBackTop;
    Drawable fadeToolbarBackBottom;
    if (this.isLightTheme) {
      fadeToolbarBackTop = (GradientDrawable) ((LayerDrawable) navigation).getDrawable(0);
      fadeToolbarBackBottom = ((LayerDrawable) navigation).getDrawable(1);
    } else {
      fadeToolbarBackTop = (GradientDrawable) ((LayerDrawable) navigation).getDrawable(0);
      fadeToolbarBackBottom = ((LayerDrawable) navigation).getDrawable(1);
    }
    fadeToolbarBackTop.setColor(naviColor);
    ViewUtils.tint(fadeToolbarBackBottom, ThemeManager.getInstance().getSubThemeColor(ColorUtils.getSubColor(), ColorResources.default_sub_theme_color),
        ThemeManager.getInstance().getSubThemeColor(ColorUtils.getSubColor(), ColorResources.default_sub_theme_color));

    //region Transparent Top Toolbar Status Color
    int TTColor = ThemeManager.getInstance().getMainThemeColor(ColorUtils.getMainColor(), ColorResources.default_main_theme_color);
    //endregion

    toolbar.setBackgroundColor(ColorBlendUtils.applyAlpha(percentage, TTColor));
    // The toolbar background and title fade in together by applying percentage as alpha to the
    // main theme color and the text color.
    toolbar.setTitleTextColor(ColorBlendUtils.applyAlpha(percentage, fadeToolbarTextColor));

    // Header overlap image
    headerImage.setImageAlpha((int) (percentage * 255));
  }

}

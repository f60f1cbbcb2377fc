/*
 * Gathers the views of a detail page layout into public final fields: a nested binding for an
 * included sub-layout, texts for title, status, price, discount, shipping, rate and review,
 * dividers, several constraint Groups, and a loading LinearLayout with a ProgressBar. The
 * constructor takes a long positional list of already-resolved views and copies selected ones into
 * fields, with no lookup or validation. getRoot returns the outer ConstraintLayout, so the object
 * works wherever a ViewBinding is expected.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

import layouts.IncludedLayoutBinding;

/** Binding for a detail page layout. */
public final class DetailPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group sectionGroup;

  /**
   * Nested binding for an included layout; callers reach that sub-layout's views through it rather
   * than through fields of this class.
   */
  @NonNull
  public final IncludedLayoutBinding includedBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Group detailGroup;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View divider;

  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final Group moreGroup;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final View moreDivider;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final Group shippingGroup;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView reviewText;

  /**
   * Parameter order is the contract with the caller: of the 44 arguments, most are TextViews or
   * Groups, so a shifted argument still compiles but lands in the wrong field.
   */
  public DetailPageBinding(
        @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout content, @NonNull Group group,
        @NonNull IncludedLayoutBinding includedBinding, @NonNull TextView titleText,
        @NonNull IconTextView iconText, @NonNull TextView detailText, @NonNull TextView statusText,
        @NonNull TextView nameText, @NonNull Group group2, @NonNull TextView valueText2,
        @NonNull TextView valueText, @NonNull View divider, @NonNull Group bottomGroup,
        @NonNull IconTextView imageView, @NonNull TextView captionText, @NonNull NestedScrollView scrollView,
        @NonNull TextView closeText, @NonNull TextView labelText,
        @NonNull View secondDivider, @NonNull TextView contentText, @NonNull TextView footerText,
        @NonNull View footerDivider, @NonNull TextView noticeText, @NonNull LinearLayout loadingLayout,
        @NonNull ProgressBar progressBar, @NonNull TextView hintText, @NonNull Group group3,
        @NonNull TextView titleText2, @NonNull Group group4, @NonNull TextView moreText,
        @NonNull View moreDivider, @NonNull TextView subtitleText, @NonNull TextView priceText,
        @NonNull TextView discountText, @NonNull TextView originalPriceText, @NonNull TextView shippingText,
        @NonNull Group shippingGroup,
        @NonNull TextView labelText2, @NonNull TextView titleText4, @NonNull TextView rateText,
        @NonNull TextView helpText, @NonNull TextView reviewText, @NonNull TextView footerText2) {
    this.rootLayout = rootLayout;
    // sectionGroup is the third argument, group; detailGroup below takes group2.
    this.sectionGroup = group;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
    this.iconText = iconText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.nameText = nameText;
    this.detailGroup = group2;
    // valueText comes from the twelfth argument, valueText, not from valueText2 just before it.
    this.valueText = valueText;
    this.divider = divider;
    this.bottomGroup = bottomGroup;
    this.labelText = labelText;
    this.secondDivider = secondDivider;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.hintText = hintText;
    // extraGroup and extraText take group3 and titleText2, and moreGroup takes group4, so these
    // field names differ from their argument names.
    this.extraGroup = group3;
    this.extraText = titleText2;
    this.moreGroup = group4;
    this.moreText = moreText;
    this.moreDivider = moreDivider;
    this.priceText = priceText;
    this.discountText = discountText;
    this.originalPriceText = originalPriceText;
    this.shippingText = shippingText;
    this.shippingGroup = shippingGroup;
    this.rateText = rateText;
    this.reviewText = reviewText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

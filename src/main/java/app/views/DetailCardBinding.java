/*
 * Holds direct references to the views of a detail card layout: title, subtitle, price, count,
 * time and date texts, icon views, an image with a badge, a card container and several constraint
 * Groups. A caller builds it once from already-found views through the constructor and then reads
 * the public final fields. getRoot returns the outer ConstraintLayout. No lookup happens here, so
 * the caller must supply each view in the constructor's positional order.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/** Binding for a detail card layout. */
public final class DetailCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separator;

  /**
   * group is the Group passed third, right after separator.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final IconTextView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Arguments are positional and many share a type (TextView, Group, ConstraintLayout,
   * IconTextView), so swapping two of the same type compiles but binds the wrong view; each stored
   * field takes the argument of the same name except the two groups noted below.
   */
  public DetailCardBinding(
        @NonNull ConstraintLayout rootLayout, @NonNull View separator, @NonNull Group group, @NonNull TextView titleText,
        @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout, @NonNull TextView subtitleText,
        @NonNull IconTextView iconText, @NonNull TextView priceText, @NonNull ImageView imageView, @NonNull IconTextView extraIcon,
        @NonNull CardView cardView, @NonNull ImageView badgeImage, @NonNull TextView countText,
        @NonNull Group group2, @NonNull TextView footerText, @NonNull IconTextView actionIcon,
        @NonNull TextView actionText, @NonNull ConstraintLayout contentLayout, @NonNull TextView timeText,
        @NonNull TextView dateText, @NonNull IconTextView dateIcon, @NonNull TextView dateSubText, @NonNull Group group3,
        @NonNull ConstraintLayout bottomLayout, @NonNull TextView bottomText) {
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.group = group;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconText = iconText;
    this.priceText = priceText;
    this.imageView = imageView;
    this.cardView = cardView;
    this.badgeImage = badgeImage;
    this.countText = countText;
    // footerGroup takes the group2 argument, the Group that follows countText in the parameter
    // list, not the first group parameter.
    this.footerGroup = group2;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.dateText = dateText;
    // infoGroup takes group3, the Group just before bottomLayout.
    this.infoGroup = group3;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

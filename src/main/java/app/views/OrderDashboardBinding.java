package app.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Dashboard binding with three nested OrderStatusItemBinding instances. Each nested binding has
 * its own root, so the dashboard tree must contain three separate status item subtrees.
 */
public final class OrderDashboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Group fourthGroup;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final LinearLayout statusRoot;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleCopy;

  @NonNull
  public final OrderStatusItemBinding dashboardOrderStatusItem;

  @NonNull
  public final OrderStatusItemBinding firstStatusItem;

  @NonNull
  public final OrderStatusItemBinding secondStatusItem;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView stampImage;

  @NonNull
  public final RelativeLayout titleRow;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs widely from field order, and many arguments share the TextView, Group
   * or IconTextView type. A misplaced argument compiles and binds the wrong view, so callers must
   * match arguments by name.
   */
  public OrderDashboardBinding(@NonNull LinearLayout rootView, @NonNull Group firstGroup,
      @NonNull IconTextView firstIcon, @NonNull TextView firstTitle, @NonNull Group secondGroup,
      @NonNull IconTextView secondIcon, @NonNull TextView secondTitle,
      @NonNull LinearLayout statusRoot, @NonNull TextView subtitle,
      @NonNull TextView subtitleCopy, @NonNull Group thirdGroup, @NonNull IconTextView thirdIcon,
      @NonNull TextView thirdTitle, @NonNull Group fourthGroup, @NonNull TextView countText,
      @NonNull IconTextView fourthIcon, @NonNull TextView fourthTitle,
      @NonNull RelativeLayout actionRow, @NonNull Button actionButton,
      @NonNull OrderStatusItemBinding dashboardOrderStatusItem, @NonNull ConstraintLayout footerRow,
      @NonNull LinearLayout footerRoot, @NonNull TextView labelText,
      @NonNull OrderStatusItemBinding firstStatusItem,
      @NonNull OrderStatusItemBinding secondStatusItem, @NonNull TextView noteText,
      @NonNull ImageView stampImage, @NonNull RelativeLayout titleRow, @NonNull TextView titleText,
      @NonNull TextView extraText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.countText = countText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.fourthGroup = fourthGroup;
    this.labelText = labelText;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.firstGroup = firstGroup;
    this.statusRoot = statusRoot;
    this.subtitle = subtitle;
    this.subtitleCopy = subtitleCopy;
    // Nested bindings are stored as passed. Their views are reached through their own fields, for
    // example firstStatusItem.countText.
    this.dashboardOrderStatusItem = dashboardOrderStatusItem;
    this.firstStatusItem = firstStatusItem;
    this.secondStatusItem = secondStatusItem;
    this.noteText = noteText;
    this.stampImage = stampImage;
    this.titleRow = titleRow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

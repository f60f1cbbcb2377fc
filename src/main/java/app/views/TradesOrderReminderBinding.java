/*
 * Inflates the order reminder layout and collects seventeen named child views, plus the
 * FrameLayout root, into final fields. inflate builds the view tree, attaches it to the parent if
 * asked and hands it to bind. bind finds each child by id in a fixed order and stops at the first
 * one missing. The fields cover the reminder bar with its two texts, the expanded card and its
 * title, a collapse button, a description, the first progress step, a progress container, a note,
 * a hint, a service link, a toggle icon and three buttons.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.base.views.custom.IconTextView;

/**
 * Binds the order reminder: the folded bar and the expanded progress card.
 */
public final class TradesOrderReminderBinding implements ViewBinding {
  /**
   * The inflated layout's root; bind casts it to FrameLayout, so the layout's root has to be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout reminderBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout expandedCard;

  @NonNull
  public final TextView expandedTitleText;

  @NonNull
  public final IconTextView collapseButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView firstProgressStatus;

  @NonNull
  public final TextView firstProgressTime;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView collapsedHint;

  @NonNull
  public final TextView serviceLinkText;

  @NonNull
  public final IconTextView toggleIcon;

  @NonNull
  public final TextView orderListButton;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Assigns every view as given, without checking; bind is the path that verifies each one exists.
   */
  public TradesOrderReminderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout reminderBar,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull LinearLayout expandedCard,
      @NonNull TextView expandedTitleText,
      @NonNull IconTextView collapseButton,
      @NonNull TextView descriptionText,
      @NonNull TextView firstProgressStatus,
      @NonNull TextView firstProgressTime,
      @NonNull LinearLayout progressContainer,
      @NonNull TextView noteText,
      @NonNull TextView collapsedHint,
      @NonNull TextView serviceLinkText,
      @NonNull IconTextView toggleIcon,
      @NonNull TextView orderListButton,
      @NonNull TextView linkButton,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.reminderBar = reminderBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.expandedCard = expandedCard;
    this.expandedTitleText = expandedTitleText;
    this.collapseButton = collapseButton;
    this.descriptionText = descriptionText;
    this.firstProgressStatus = firstProgressStatus;
    this.firstProgressTime = firstProgressTime;
    this.progressContainer = progressContainer;
    this.noteText = noteText;
    this.collapsedHint = collapsedHint;
    this.serviceLinkText = serviceLinkText;
    this.toggleIcon = toggleIcon;
    this.orderListButton = orderListButton;
    this.linkButton = linkButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout given to the constructor, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static TradesOrderReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters and the
    // returned view is the layout's own root; attaching is done by hand below.
    View root = inflater.inflate(com.torlanix.R.layout.trades_order_reminder, parent, false);
    // When attachToParent is true, parent must not be null or addView throws a
    // NullPointerException; with false, a null parent is allowed and the root then takes no layout
    // parameters from it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout that lacks any of the ids fails here with the
    // NullPointerException that bind throws.
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static TradesOrderReminderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds exactly the id that was not
    // found.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it, instead
    // of repeating the throw seventeen times.
    missingId: {
      id = com.torlanix.R.id.reminder_bar;
      // findChildViewById searches the views below rootView but not rootView itself, so each
      // lookup depends on the id, not on how deep the view sits.
      LinearLayout reminderBar = ViewBindings.findChildViewById(rootView, id);
      if (reminderBar == null) {
        break missingId;
      }
      id = com.torlanix.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.expanded_card;
      LinearLayout expandedCard = ViewBindings.findChildViewById(rootView, id);
      if (expandedCard == null) {
        break missingId;
      }
      id = com.torlanix.R.id.expanded_title_text;
      TextView expandedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitleText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.collapse_button;
      // Declared as IconTextView, so a view with this id but of another type fails with a
      // ClassCastException instead of the missing-id error.
      IconTextView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }
      id = com.torlanix.R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.first_progress_status;
      TextView firstProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressStatus == null) {
        break missingId;
      }
      id = com.torlanix.R.id.first_progress_time;
      TextView firstProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressTime == null) {
        break missingId;
      }
      id = com.torlanix.R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      id = com.torlanix.R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.collapsed_hint;
      TextView collapsedHint = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHint == null) {
        break missingId;
      }
      id = com.torlanix.R.id.service_link_text;
      TextView serviceLinkText = ViewBindings.findChildViewById(rootView, id);
      if (serviceLinkText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.toggle_icon;
      IconTextView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }
      id = com.torlanix.R.id.order_list_button;
      TextView orderListButton = ViewBindings.findChildViewById(rootView, id);
      if (orderListButton == null) {
        break missingId;
      }
      id = com.torlanix.R.id.link_button;
      TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }
      id = com.torlanix.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Reached only when all seventeen lookups succeeded; the root is cast to FrameLayout here,
      // after the children were found.
      return new TradesOrderReminderBinding((FrameLayout) rootView, reminderBar, titleText, subtitleText, expandedCard, expandedTitleText, collapseButton, descriptionText, firstProgressStatus, firstProgressTime, progressContainer, noteText, collapsedHint, serviceLinkText, toggleIcon, orderListButton, linkButton, confirmButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the throw
    // is the only way out of this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

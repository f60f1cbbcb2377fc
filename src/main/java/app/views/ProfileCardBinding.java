/*
 * Binds a profile card under a ConstraintLayout root: name, level, points and progress views,
 * contact texts, an avatar card with its image, dividers, icons and a content layout. bind looks
 * up twenty-six children by com.torlanix.R.id in a fixed order and stops at the first absent one,
 * throwing with its resource name. Otherwise it hands them, with the cast root, to the
 * constructor. Several fields share one view: divider and topDivider, listMenu and menuIcon,
 * loadingText and titleText, progressText and subtitleText, memberCardTopDivider and
 * bottomDivider.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlanix.base.views.custom.IconTextView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  /**
   * divider is the same object as topDivider, the view under profile_card_top_divider, so hiding
   * it through either field hides it for both.
   */
  @NonNull
  public final View divider;

  /**
   * footerLayout holds the view found under profile_card_content_layout, the last lookup in bind.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * infoGroup comes from profile_card_info_group; as a constraint Group, its visibility applies to
   * every view it references.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final IconTextView listMenu;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView progressText;

  /**
   * dividerSeend comes from profile_card_divider, a different view from divider, which points at
   * profile_card_top_divider.
   */
  @NonNull
  public final View dividerSeend;

  /**
   * memberCardTopDivider holds the view under profile_card_bottom_divider, and bottomDivider is
   * the same reference.
   */
  @NonNull
  public final View memberCardTopDivider;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final IconTextView editIcon;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final View dividerEnd;

  /**
   * checkoutLabel holds the IconTextView found under profile_card_info_icon.
   */
  @NonNull
  public final IconTextView checkoutLabel;

  @NonNull
  public final ImageView badgeImage;

  /** The spending block; tapping it opens the consumption records. */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final IconTextView menuIcon;

  /**
   * titleText is the same object as loadingText, both from profile_card_title_text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * subtitleText is the same object as progressText, both from profile_card_subtitle_text.
   */
  @NonNull
  public final TextView subtitleText;

  /** The coloured circle behind the member's photo. */
  @NonNull
  public final IconTextView shareIcon;

  /** The member's photo area; tapping it offers the photo options. */
  @NonNull
  public final ConstraintLayout footerDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * After rootView, parameter order matches bind's lookup order. Many neighbours share a type such
   * as TextView, so a view added in one place but not the other shifts arguments into the wrong
   * fields without a compile error.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull IconTextView listMenu, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView levelText, @NonNull View topDivider, @NonNull TextView pointsText,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout pickupBottomLayout,
      @NonNull TextView loadingText, @NonNull TextView progressText, @NonNull View dividerSeend,
      @NonNull Group groupInfo, @NonNull View memberCardTopDivider, @NonNull Guideline center_guideline,
      @NonNull IconTextView expandableActionButton, @NonNull CardView avatarCard,
      @NonNull TextView emailText, @NonNull TextView phoneText, @NonNull TextView addressText,
      @NonNull IconTextView editIcon, @NonNull TextView statusText,
      @NonNull ShapeableImageView avatarImage, @NonNull View dividerEnd,
      @NonNull IconTextView checkoutLabel, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.divider = topDivider;
    this.footerLayout = contentLayout;
    this.progressBar = progressBar;
    this.infoGroup = groupInfo;
    this.addressText = addressText;
    this.nameText = nameText;
    this.listMenu = listMenu;
    this.levelText = levelText;
    this.pointsText = pointsText;
    this.loadingText = loadingText;
    this.progressText = progressText;
    this.dividerSeend = dividerSeend;
    this.memberCardTopDivider = memberCardTopDivider;
    this.avatarCard = avatarCard;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.editIcon = editIcon;
    this.avatarImage = avatarImage;
    this.dividerEnd = dividerEnd;
    this.checkoutLabel = checkoutLabel;
    this.badgeImage = badgeImage;
    this.headerLayout = headerLayout;
    this.topDivider = topDivider;
    // menuIcon is set from listMenu, so both fields are the one IconTextView under
    // profile_card_menu_icon.
    this.menuIcon = listMenu;
    this.titleText = loadingText;
    this.subtitleText = progressText;
    // shareIcon takes the view found under profile_card_photo_background, and footerDivider takes
    // the layout under profile_card_photo_layout.
    this.shareIcon = expandableActionButton;
    this.footerDivider = pickupBottomLayout;
    this.bottomDivider = memberCardTopDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the member card header; on the first missing view, the error names its id. */
  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here come from com.torlanix.R.id rather than the IdRes2 constants the other bindings
      // use, so these lookups follow that resource class.
      id = com.torlanix.R.id.profile_card_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_menu_icon;
      IconTextView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The photo layout is the eighth lookup, so if it and any later view are both missing, the
      // error names profile_card_photo_layout.
      id = com.torlanix.R.id.profile_card_photo_layout;
      ConstraintLayout pickupBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupBottomLayout == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_title_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_subtitle_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_divider;
      View dividerSeend = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeend == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_info_group;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_bottom_divider;
      View memberCardTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (memberCardTopDivider == null) {
        break missingId;
      }
      // A Guideline is an invisible positioning helper, yet bind still requires it; a layout
      // without profile_card_center_guideline fails with that name.
      id = com.torlanix.R.id.profile_card_center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_photo_background;
      IconTextView expandableActionButton = ViewBindings.findChildViewById(rootView, id);
      if (expandableActionButton == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_avatar_card;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_edit_icon;
      IconTextView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_info_icon;
      IconTextView checkoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLabel == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }
      id = com.torlanix.R.id.profile_card_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The cast to ConstraintLayout happens only here, after all twenty-six lookups, so a root of
      // another type passes every search and then throws ClassCastException.
      return new ProfileCardBinding((ConstraintLayout) rootView, nameText, listMenu, headerLayout, levelText, topDivider, pointsText, progressBar, pickupBottomLayout, loadingText, progressText, dividerSeend, groupInfo, memberCardTopDivider, centerGuideline, expandableActionButton, avatarCard, emailText, phoneText, addressText, editIcon, statusText, avatarImage, dividerEnd, checkoutLabel, badgeImage, contentLayout);
    }
    // This line runs only after a break, with id still holding the constant of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

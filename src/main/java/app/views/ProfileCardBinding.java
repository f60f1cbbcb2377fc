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

import com.google.android.material.imageview.ShapeableImageView;
import com.torlanix.base.views.custom.IconTextView;

/**
 * Profile card binding with many final fields, each set once. Any change to the layout means
 * updating both the field list and the constructor together.
 */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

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

  @NonNull
  public final View dividerSeend;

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

  @NonNull
  public final IconTextView checkoutLabel;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Arguments are bound by position, and several names differ from their fields; for example,
   * groupInfo becomes infoGroup. Many arguments share the TextView, View or IconTextView type, so
   * a swapped argument compiles silently and binds the wrong view.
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
    this.footerLayout = headerLayout;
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Binds a row under a ConstraintLayout root that holds a divider, an icon, a navigation icon, a
 * tag, a title, a subtitle and a promotion Group. bind looks up nine children in order, ends at
 * the first one missing and throws with its resource name. Otherwise it passes them, with the
 * root, to the constructor. The constructor points titleText, itemIcon, navIcon and subtitleText
 * at the same objects as the memberCommonItem fields, so either set of names reaches one set of
 * views.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

import app.bootstrap.IdRes2;

public final class MemberCommonItemPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final IconTextView memberCommonItemIcon;

  @NonNull
  public final IconTextView memberCommonItemNavIcon;

  @NonNull
  public final TextView memberCommonItemSubtitle;

  @NonNull
  public final TextView memberCommonItemTag;

  @NonNull
  public final TextView memberCommonItemTitle;

  /**
   * Setting the visibility of promotionMoreGroup carries over to each view the Group references,
   * so the promotion part of the row can be shown or hidden in one call.
   */
  @NonNull
  public final Group promotionMoreGroup;

  /** The promotion row's names for the same views: title, icon, arrow and subtitle. */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconTextView itemIcon;

  @NonNull
  public final IconTextView navIcon;

  @NonNull
  public final TextView subtitleText;

  /**
   * The root arrives twice, as rootView and as memberAccountItemRoot, because bind hands the same
   * cast object to both parameters.
   */
  public MemberCommonItemPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout memberAccountItemRoot,
      @NonNull IconTextView memberCommonItemIcon, @NonNull IconTextView memberCommonItemNavIcon,
      @NonNull TextView memberCommonItemSubtitle, @NonNull TextView memberCommonItemTag,
      @NonNull TextView memberCommonItemTitle, @NonNull Group promotionMoreGroup,
      @NonNull IconTextView promotionMoreNavIcon, @NonNull TextView promotionMoreTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.memberCommonItemIcon = memberCommonItemIcon;
    this.memberCommonItemNavIcon = memberCommonItemNavIcon;
    this.memberCommonItemSubtitle = memberCommonItemSubtitle;
    this.memberCommonItemTag = memberCommonItemTag;
    this.memberCommonItemTitle = memberCommonItemTitle;
    this.promotionMoreGroup = promotionMoreGroup;
    // These four assignments share references rather than copy views: setting text through
    // titleText changes what memberCommonItemTitle shows, since both fields hold one object.
    this.titleText = memberCommonItemTitle;
    this.itemIcon = memberCommonItemIcon;
    this.navIcon = memberCommonItemNavIcon;
    this.subtitleText = memberCommonItemSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is divider, icon, nav icon, subtitle, tag, title, promotion group, promotion nav
   * icon, promotion title. With the divider present and the icon absent, id is
   * member_common_item_icon at the break, and the message names that resource.
   */
  @NonNull
  public static MemberCommonItemPromotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast happens right after the divider check, so a root that is not a ConstraintLayout
      // fails with ClassCastException before any later child is looked up, even if one of them is
      // missing.
      final ConstraintLayout member_account_item_root = (ConstraintLayout) rootView;

      id = IdRes2.member_common_item_icon;
      IconTextView memberCommonItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemIcon == null) {
        break missingId;
      }

      id = IdRes2.member_common_item_nav_icon;
      IconTextView memberCommonItemNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemNavIcon == null) {
        break missingId;
      }

      id = IdRes2.member_common_item_subtitle;
      TextView memberCommonItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemSubtitle == null) {
        break missingId;
      }

      id = IdRes2.member_common_item_tag;
      TextView memberCommonItemTag = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemTag == null) {
        break missingId;
      }

      id = IdRes2.member_common_item_title;
      TextView memberCommonItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberCommonItemTitle == null) {
        break missingId;
      }

      id = IdRes2.promotion_more_group;
      Group promotionMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionMoreGroup == null) {
        break missingId;
      }

      id = IdRes2.promotion_more_nav_icon;
      IconTextView promotionMoreNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionMoreNavIcon == null) {
        break missingId;
      }

      id = IdRes2.promotion_more_title;
      TextView promotionMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionMoreTitle == null) {
        break missingId;
      }

      return new MemberCommonItemPromotionBinding((ConstraintLayout) rootView, divider,
          member_account_item_root, memberCommonItemIcon, memberCommonItemNavIcon,
          memberCommonItemSubtitle, memberCommonItemTag, memberCommonItemTitle, promotionMoreGroup,
          promotionMoreNavIcon, promotionMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

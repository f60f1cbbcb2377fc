/*
 * Holds the views of the points block under a member card, found once by bind from an already
 * inflated root. The constraint-layout groups let each section be shown or hidden as a unit, while
 * the text views carry the values. Most ids come from IdRes2 and one from the app R class. bind
 * checks them in field order and stops at the first one not found.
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

/** Binding of the points block under the member card: loyalty points, sticker points, favourite store. */
public final class CardItem implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Group is not a container: it refers to other views by id, and its visibility applies to all
   * of them. That is why the group and the text views are kept as separate fields.
   */
  @NonNull
  public final Group loyaltyPointGroup;

  @NonNull
  public final TextView loyaltyPoint;

  @NonNull
  public final TextView pointsToDollars;

  @NonNull
  public final Group stickerPointGroup;

  @NonNull
  public final TextView stickerPoint;

  @NonNull
  public final Group favStoreGroup;

  @NonNull
  public final TextView favStoreName;

  @NonNull
  public final IconTextView favStoreArrow;

  public CardItem(@NonNull ConstraintLayout rootView, @NonNull Group loyaltyPointGroup,
      @NonNull TextView loyaltyPoint, @NonNull TextView pointsToDollars,
      @NonNull Group stickerPointGroup, @NonNull TextView stickerPoint,
      @NonNull Group favStoreGroup, @NonNull TextView favStoreName,
      @NonNull IconTextView favStoreArrow) {
    this.rootView = rootView;
    this.loyaltyPointGroup = loyaltyPointGroup;
    this.loyaltyPoint = loyaltyPoint;
    this.pointsToDollars = pointsToDollars;
    this.stickerPointGroup = stickerPointGroup;
    this.stickerPoint = stickerPoint;
    this.favStoreGroup = favStoreGroup;
    this.favStoreName = favStoreName;
    this.favStoreArrow = favStoreArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItem bind(@NonNull View rootView) {
    // On the first missing view, the error names its id.
    int id;
    // If every view is found, the block returns. Any break lands on the throw with id naming the
    // view tried last. For example, if only the favourite store arrow is absent, the message names
    // that arrow's id.
    missingId: {
      id = IdRes2.membercard_loyalty_point_view;
      Group loyaltyPointGroup = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointGroup == null) {
        break missingId;
      }
      id = IdRes2.membercard_loyalty_point;
      TextView loyaltyPoint = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPoint == null) {
        break missingId;
      }
      // This one id is read from the app R class rather than from IdRes2; both are int resource
      // ids looked up the same way.
      id = com.torlanix.R.id.membercard_points_to_dollars;
      TextView pointsToDollars = ViewBindings.findChildViewById(rootView, id);
      if (pointsToDollars == null) {
        break missingId;
      }
      id = IdRes2.membercard_sticker_point_layout;
      Group stickerPointGroup = ViewBindings.findChildViewById(rootView, id);
      if (stickerPointGroup == null) {
        break missingId;
      }
      id = IdRes2.membercard_sticker_point;
      TextView stickerPoint = ViewBindings.findChildViewById(rootView, id);
      if (stickerPoint == null) {
        break missingId;
      }
      id = IdRes2.membercard_fav_store_view;
      Group favStoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (favStoreGroup == null) {
        break missingId;
      }
      id = IdRes2.membercard_fav_store_name;
      TextView favStoreName = ViewBindings.findChildViewById(rootView, id);
      if (favStoreName == null) {
        break missingId;
      }
      id = IdRes2.membercard_fav_store_arrow;
      IconTextView favStoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (favStoreArrow == null) {
        break missingId;
      }
      // The root is cast, not looked up, so bind fails with a ClassCastException if it is not a
      // ConstraintLayout.
      return new CardItem((ConstraintLayout) rootView, loyaltyPointGroup, loyaltyPoint,
          pointsToDollars, stickerPointGroup, stickerPoint, favStoreGroup, favStoreName,
          favStoreArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a plain View root, a left item view and two title TextViews, built directly with no bind
 * method; getRoot returns the root as given, with no layout type required.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class DualTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View leftItem;

  @NonNull
  public final TextView premiumInventoryTitle;

  @NonNull
  public final TextView premiumInventoryTitle2;

  /**
   * The two IconTextView arguments sit between leftItem and the titles in the parameter list, so
   * call sites must keep that order for the titles to land in the right fields.
   */
  public DualTextBinding(@NonNull View rootView, @NonNull View leftItem,
      @NonNull IconTextView premiumInventoryImage,
      @NonNull IconTextView premiumInventoryImage2, @NonNull TextView premiumInventoryTitle,
      @NonNull TextView premiumInventoryTitle2) {
    this.rootView = rootView;
    this.leftItem = leftItem;
    this.premiumInventoryTitle = premiumInventoryTitle;
    this.premiumInventoryTitle2 = premiumInventoryTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

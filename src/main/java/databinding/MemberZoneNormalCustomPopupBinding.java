/*
 * Keeps typed references to the title, message, positive and negative buttons of the
 * member_zone_normal_custom_popup layout under a LinearLayout root. inflate builds the layout and
 * passes the root to bind. bind checks the four children in a fixed order and throws for the first
 * one missing, so a returned binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the plain member zone popup.
 */
public final class MemberZoneNormalCustomPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final Button negativeBtn;

  public MemberZoneNormalCustomPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView message,
      @NonNull Button positiveBtn,
      @NonNull Button negativeBtn) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.positiveBtn = positiveBtn;
    this.negativeBtn = negativeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberZoneNormalCustomPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached still gives the root parent's layout params. With attachToParent true
    // the root is added afterwards, so parent must not be null.
    View root = inflater.inflate(com.torlanix.R.layout.member_zone_normal_custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static MemberZoneNormalCustomPopupBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labelled block, skipping the return, with id holding that
    // child's id for the error below.
    missingId: {
      id = com.torlanix.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.torlanix.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The assignment casts the found view to Button, so a different view type under positive_btn
      // throws ClassCastException.
      id = com.torlanix.R.id.positive_btn;
      Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = com.torlanix.R.id.negative_btn;
      Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a LinearLayout or the cast throws.
      return new MemberZoneNormalCustomPopupBinding((LinearLayout) rootView, title, message, positiveBtn, negativeBtn);
    }
    // The numeric id is turned into its full resource name, for example one ending in
    // id/negative_btn, so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

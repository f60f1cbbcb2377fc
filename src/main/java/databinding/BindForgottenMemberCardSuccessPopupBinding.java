/*
 * Keeps typed references to the message text and the OK and cancel buttons of the
 * bind_forgotten_member_card_success_popup layout, under its LinearLayout root. inflate builds the
 * layout and passes the root to bind, and bind looks up each child once. Callers then read the
 * public fields and do not search the view tree again.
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
 * Binds the popup shown after a forgotten member card is bound.
 */
public final class BindForgottenMemberCardSuccessPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button cancelBtn;

  public BindForgottenMemberCardSuccessPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message,
      @NonNull Button okBtn,
      @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.message = message;
    this.okBtn = okBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindForgottenMemberCardSuccessPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false gives the root layout params from parent without attaching it. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(com.torlanix.R.layout.bind_forgotten_member_card_success_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static BindForgottenMemberCardSuccessPopupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id. It skips the return and reaches the throw below.
    missingId: {
      id = com.torlanix.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.torlanix.R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = com.torlanix.R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BindForgottenMemberCardSuccessPopupBinding((LinearLayout) rootView, message, okBtn, cancelBtn);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/ok_btn for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

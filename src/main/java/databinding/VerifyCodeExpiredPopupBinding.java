/*
 * Gives typed access to the expired-code popup's two buttons under a LinearLayout root. inflate
 * creates the tree from the layout resource and hands it to bind. bind finds the resend button,
 * then the cancel button, and builds the binding from the root and both; getRoot returns that
 * root. The two buttons sit in final fields set once by the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the popup shown when a verify code has expired.
 */
public final class VerifyCodeExpiredPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button resendVerifyCodeBtn;

  @NonNull
  public final Button cancelBtn;

  public VerifyCodeExpiredPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button resendVerifyCodeBtn,
      @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.resendVerifyCodeBtn = resendVerifyCodeBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeExpiredPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false takes layout params from it without adding the view. parent
    // may be null only when attachToParent is false, since addView on null throws.
    View root = inflater.inflate(com.torlanix.R.layout.verify_code_expired_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static VerifyCodeExpiredPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resend button is checked first, so when both are absent the error names it.
      id = com.torlanix.R.id.resend_verify_code_btn;
      Button resendVerifyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendVerifyCodeBtn == null) {
        break missingId;
      }

      id = com.torlanix.R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the popup layout's root is not a LinearLayout.
      return new VerifyCodeExpiredPopupBinding((LinearLayout) rootView, resendVerifyCodeBtn, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

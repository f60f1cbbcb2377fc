/*
 * Keeps typed references to the title, message, OK and cancel views of the
 * member_card_operation_success_dialog layout under a LinearLayout root. inflate builds the layout
 * and passes the root to bind. bind looks up the four children in order and either returns a
 * filled binding or throws for the first one missing.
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
 * Binds the member card operation result popup.
 */
public final class MemberCardOperationSuccessDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button cancelBtn;

  public MemberCardOperationSuccessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView message,
      @NonNull Button okBtn,
      @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.title = title;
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
  public static MemberCardOperationSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the root takes parent's layout params. It is added by hand when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(com.torlanix.R.layout.member_card_operation_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static MemberCardOperationSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block. It skips the return and leaves id set to the
    // child not found.
    missingId: {
      // Lookup order decides which id is reported. If both title and ok_btn are missing, only
      // title is named.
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

      // Reached only when all four children exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new MemberCardOperationSuccessDialogBinding((LinearLayout) rootView, title, message, okBtn, cancelBtn);
    }
    // For example, a missing cancel button reports a name ending in id/cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

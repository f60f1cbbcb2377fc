/*
 * Keeps typed references to the fragment_forget_member_card layout: the cellphone text, the member
 * info container and the send verify code button under a LinearLayout root. inflate creates the
 * layout and hands it to bind. bind checks the three children in a fixed order and fails on the
 * first one it cannot find.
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
 * Binds the forgotten member card page: the phone number, member info rows and the send code button.
 */
public final class FragmentForgetMemberCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cellphone;

  @NonNull
  public final LinearLayout memberInfoContainer;

  @NonNull
  public final Button sendVerifyCode;

  public FragmentForgetMemberCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cellphone,
      @NonNull LinearLayout memberInfoContainer,
      @NonNull Button sendVerifyCode) {
    this.rootView = rootView;
    this.cellphone = cellphone;
    this.memberInfoContainer = memberInfoContainer;
    this.sendVerifyCode = sendVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetMemberCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so it still gets layout params from parent. With
    // attachToParent true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(com.torlanix.R.layout.fragment_forget_member_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static FragmentForgetMemberCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing child leaves this block through break. id then names that child for the error
    // below.
    missingId: {
      id = com.torlanix.R.id.cellphone;
      TextView cellphone = ViewBindings.findChildViewById(rootView, id);
      if (cellphone == null) {
        break missingId;
      }

      id = com.torlanix.R.id.member_info_container;
      // The lookup result is cast to LinearLayout on assignment, so a view of another type under
      // this id throws ClassCastException.
      LinearLayout memberInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoContainer == null) {
        break missingId;
      }

      id = com.torlanix.R.id.send_verify_code;
      Button sendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root itself must be a LinearLayout.
      return new FragmentForgetMemberCardBinding((LinearLayout) rootView, cellphone, memberInfoContainer, sendVerifyCode);
    }
    // For example, a layout without the send button reports its full resource name, ending in
    // id/send_verify_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

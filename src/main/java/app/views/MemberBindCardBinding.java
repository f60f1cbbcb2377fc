/*
 * Binds the bind-card page, whose root is a ScrollView, to typed fields. inflate creates the tree
 * from the member_bind_card layout and passes it to bind. bind looks up the six children in field
 * order and builds the binding, or throws naming the first id not found. A ScrollView holds at
 * most one direct child, and the lookup searches that child's descendants, so the fields may sit
 * at any depth under it.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the bind member card page: the card code field, member info rows and the confirm button.
 */
public final class MemberBindCardBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView bindMemberCardDescription;

  @NonNull
  public final LinearLayout memberInfoContainer;

  @NonNull
  public final EditText memberCardCodeField;

  @NonNull
  public final TextView cardCodeFieldWarning;

  @NonNull
  public final TextView forgetMemberCardCode;

  @NonNull
  public final Button confirmBtn;

  public MemberBindCardBinding(@NonNull ScrollView rootView,
      @NonNull TextView bindMemberCardDescription,
      @NonNull LinearLayout memberInfoContainer,
      @NonNull EditText memberCardCodeField,
      @NonNull TextView cardCodeFieldWarning,
      @NonNull TextView forgetMemberCardCode,
      @NonNull Button confirmBtn) {
    this.rootView = rootView;
    this.bindMemberCardDescription = bindMemberCardDescription;
    this.memberInfoContainer = memberInfoContainer;
    this.memberCardCodeField = memberCardCodeField;
    this.cardCodeFieldWarning = cardCodeFieldWarning;
    this.forgetMemberCardCode = forgetMemberCardCode;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberBindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout
    // parameters. Attaching, when asked, happens in the next step, so the root is added only once.
    View root = inflater.inflate(com.torlanix.R.layout.member_bind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static MemberBindCardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of the labelled block with id still pointing at that view, so
    // the error reports the first id not found. For example, an absent confirm button is reported
    // only after the five earlier lookups succeed.
    int id;
    missingId: {
      id = com.torlanix.R.id.bind_member_card_description;
      TextView bindMemberCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (bindMemberCardDescription == null) {
        break missingId;
      }

      id = com.torlanix.R.id.member_info_container;
      LinearLayout memberInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoContainer == null) {
        break missingId;
      }

      id = com.torlanix.R.id.member_card_code_field;
      EditText memberCardCodeField = ViewBindings.findChildViewById(rootView, id);
      if (memberCardCodeField == null) {
        break missingId;
      }

      id = com.torlanix.R.id.card_code_field_warning;
      TextView cardCodeFieldWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeFieldWarning == null) {
        break missingId;
      }

      id = com.torlanix.R.id.forget_member_card_code;
      TextView forgetMemberCardCode = ViewBindings.findChildViewById(rootView, id);
      if (forgetMemberCardCode == null) {
        break missingId;
      }

      id = com.torlanix.R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so passing any other root type throws a ClassCastException
      // before the binding exists.
      return new MemberBindCardBinding((ScrollView) rootView, bindMemberCardDescription, memberInfoContainer, memberCardCodeField, cardCodeFieldWarning, forgetMemberCardCode, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

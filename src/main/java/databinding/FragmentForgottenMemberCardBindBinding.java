/*
 * Keeps typed references to the fragment_forgotten_member_card_bind layout: the card list
 * RecyclerView and the bind button under a LinearLayout root. inflate creates the layout and
 * passes the root to bind, which finds both children or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the page listing forgotten member cards to bind.
 */
public final class FragmentForgottenMemberCardBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final Button bindMemberCard;

  public FragmentForgottenMemberCardBindBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardList,
      @NonNull Button bindMemberCard) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.bindMemberCard = bindMemberCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenMemberCardBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root gets parent's layout params. With attachToParent true it is
    // added by hand, so parent must be non-null.
    View root = inflater.inflate(com.torlanix.R.layout.fragment_forgotten_member_card_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static FragmentForgottenMemberCardBindBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return. id is left at the child that was not found.
    missingId: {
      id = com.torlanix.R.id.card_list;
      // If a view with this id is not a RecyclerView, the assignment throws ClassCastException.
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = com.torlanix.R.id.bind_member_card;
      Button bindMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (bindMemberCard == null) {
        break missingId;
      }

      // Both children exist here. The root must be a LinearLayout or the cast throws.
      return new FragmentForgottenMemberCardBindBinding((LinearLayout) rootView, cardList, bindMemberCard);
    }
    // The message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds a FrameLayout that holds one RecyclerView for reward details. inflate creates
 * the view tree without attaching it, optionally adds it to the parent, and then calls bind, which
 * finds the RecyclerView by id and builds the binding. A layout without that id makes bind throw a
 * NullPointerException naming it, and a root that is not a FrameLayout fails at the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the reward gift detail page: one list.
 */
public final class RewardGiftListRecycleviewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rewardDetailRecyclerview;

  public RewardGiftListRecycleviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rewardDetailRecyclerview) {
    this.rootView = rootView;
    this.rewardDetailRecyclerview = rewardDetailRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; with false,
   * parent may be null.
   */
  @NonNull
  public static RewardGiftListRecycleviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(com.torlanix.R.layout.reward_gift_list_recycleview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn; a missing one throws a NullPointerException naming its id.
   */
  @NonNull
  public static RewardGiftListRecycleviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the RecyclerView must be a descendant
      // of the FrameLayout, not the root itself.
      id = com.torlanix.R.id.reward_detail_recyclerview;
      RecyclerView rewardDetailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailRecyclerview == null) {
        break missingId;
      }

      // Cast to FrameLayout, which throws ClassCastException if the layout's root is some other
      // type.
      return new RewardGiftListRecycleviewLayoutBinding((FrameLayout) rootView, rewardDetailRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

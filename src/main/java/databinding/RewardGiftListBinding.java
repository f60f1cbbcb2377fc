/*
 * Holds the reward gift list page, a RelativeLayout root with a single RecyclerView; the
 * constructor stores both views, and getRoot returns the RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the reward gift list page: one list.
 */
public final class RewardGiftListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rewardRecyclerview;

  /**
   * Stores the two views as given, with no lookup or check.
   */
  public RewardGiftListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rewardRecyclerview) {
    this.rootView = rootView;
    this.rewardRecyclerview = rewardRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

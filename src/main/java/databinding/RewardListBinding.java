/*
 * Holds the reward list page: a RelativeLayout with a RecyclerView and the app's TorlanixEmptyView
 * as siblings, so callers can switch between the list and the empty view. The constructor stores
 * all three views, and getRoot returns the RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torlanix.views.TorlanixEmptyView;

/**
 * Binds the reward list page: the list and the view shown when it is empty.
 */
public final class RewardListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rewardRecyclerview;

  /**
   * Typed as TorlanixEmptyView and bound next to the list rather than inside it, so showing it
   * does not depend on the RecyclerView's items.
   */
  @NonNull
  public final TorlanixEmptyView rewardpointlistfragmentEmptyview;

  /**
   * Stores the root, the list and the empty view as given, with no checks.
   */
  public RewardListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rewardRecyclerview,
      @NonNull TorlanixEmptyView rewardpointlistfragmentEmptyview) {
    this.rootView = rootView;
    this.rewardRecyclerview = rewardRecyclerview;
    this.rewardpointlistfragmentEmptyview = rewardpointlistfragmentEmptyview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

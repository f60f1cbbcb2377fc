/*
 * Holds the my-points page: a RelativeLayout containing a SwipeRefreshLayout, its RecyclerView,
 * and a bottom button bar with a TextView. All views are stored once by the constructor, and
 * getRoot returns the outer RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the my-points page: the pull-to-refresh list and the bottom button bar.
 */
public final class RewardMyPointBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The androidx SwipeRefreshLayout shows a pull-to-refresh spinner; callers turn it off through
   * this field once a refresh finishes.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The bar layout and its bottomText are bound separately, so the bar can be hidden while the
   * text is still reachable.
   */
  @NonNull
  public final RelativeLayout bottomButtonLayout;

  /**
   * Stores the root and all four child views as given, with no checks.
   */
  public RewardMyPointBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomText,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RelativeLayout bottomButtonLayout) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.bottomButtonLayout = bottomButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

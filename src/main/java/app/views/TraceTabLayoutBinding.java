/*
 * Holds the trace page's views in final fields that the constructor sets once: a divider, a
 * progress bar, the tab row and a ViewPager2. It returns the ConstraintLayout root for the
 * ViewBinding contract.
 */
package app.views;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the trace page: tabs over a pager, with a progress bar.
 */
public final class TraceTabLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final ProgressBar tracePagerProgressBar;

  @NonNull
  public final TabLayout traceTab;

  @NonNull
  public final ViewPager2 traceViewPager;

  /**
   * Stores the given views as they are, with no lookup or check, so the caller has to pass views
   * from one inflated page.
   */
  public TraceTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View tabDivider,
      @NonNull ProgressBar tracePagerProgressBar,
      @NonNull TabLayout traceTab,
      @NonNull ViewPager2 traceViewPager) {
    this.rootView = rootView;
    this.tabDivider = tabDivider;
    this.tracePagerProgressBar = tracePagerProgressBar;
    this.traceTab = traceTab;
    this.traceViewPager = traceViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

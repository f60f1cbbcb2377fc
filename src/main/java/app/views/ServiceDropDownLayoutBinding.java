/*
 * Exposes a ConstraintLayout root, a divider view and a ServiceDropDownView through fields. The
 * constructor receives ten views, among them a header LinearLayout, a service RecyclerView, a
 * ScrimView, a TabLayout and a ViewPager2.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.base.views.custom.ScrimView;
import com.torlanix.px.service.ServiceDropDownView;

public final class ServiceDropDownLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ServiceDropDownView serviceDropDown;

  /**
   * Callers pass all ten arguments in the order shown, with serviceDropDown eighth; nothing here
   * checks them.
   */
  public ServiceDropDownLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dropDownHeader, @NonNull View divider,
      @NonNull RecyclerView dropDownServiceList, @NonNull ConstraintLayout pageFragRoot,
      @NonNull IconTextView pxServiceArrow, @NonNull ScrimView scrim,
      @NonNull ServiceDropDownView serviceDropDown, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.serviceDropDown = serviceDropDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

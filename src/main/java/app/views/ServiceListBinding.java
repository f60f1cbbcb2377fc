/*
 * Holds the root, an image, a RecyclerView and a ServiceDropDownView of a service list. The
 * constructor takes both a ServiceDropDownBinding and the ServiceDropDownView, and the field named
 * serviceDropDown holds the view, not the binding.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.service.ServiceDropDownView;

import app.service.ServiceDropDownBinding;

public final class ServiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ServiceDropDownView serviceDropDown;

  /**
   * The third argument, not the second, fills serviceDropDown, so a call site must pass the
   * dropdown view itself in that position.
   */
  public ServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServiceDropDownBinding serviceDropDown, @NonNull ServiceDropDownView serviceDropDownView,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.serviceDropDown = serviceDropDownView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

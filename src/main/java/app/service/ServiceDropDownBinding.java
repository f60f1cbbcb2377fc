/*
 * Wraps an already inflated ConstraintLayout and returns it from getRoot; no child views are
 * bound, so this binding gives only the root.
 */
package app.service;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the service drop-down of the sale page list.
 */
public final class ServiceDropDownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ServiceDropDownBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

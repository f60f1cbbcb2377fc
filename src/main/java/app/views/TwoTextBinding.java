/*
 * Keeps a ConstraintLayout root and two TextViews as final fields for direct access; getRoot
 * returns the root.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding for a layout with two text views. */
public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  /**
   * titleText and subtitleText share the TextView type, so swapping them at the call site compiles
   * and silently swaps which view each field controls.
   */
  public TwoTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

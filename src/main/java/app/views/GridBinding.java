/*
 * Pairs a ConstraintLayout root with an androidx GridLayout child, both set by the constructor, so
 * callers reach the grid without a lookup; getRoot returns the root for attaching.
 */
package app.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GridLayout grid;

  public GridBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout grid) {
    this.rootView = rootView;
    this.grid = grid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Wraps a ConstraintLayout root with one TextView so callers set the text through a field; getRoot
 * returns the root.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding for a layout with a single text view. */
public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView titleText;

  public SimpleTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

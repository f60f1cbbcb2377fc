/*
 * Keeps the root and two TextViews of a label row as final fields for direct access; getRoot
 * returns the root ConstraintLayout.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/** Binding for a row layout with two text views and an icon. */
public final class LabelRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  /**
   * The titleText field receives the title argument, not the IconTextView parameter named
   * titleText, and subtitleText receives descriptionText.
   */
  public LabelRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView title,
      @NonNull IconTextView titleText, @NonNull TextView descriptionText) {
    this.rootLayout = rootLayout;
    this.titleText = title;
    this.subtitleText = descriptionText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

/*
 * Holds a FrameLayout root and, inside it, a ConstraintLayout content area with two IconTextViews
 * and three TextViews. Instances come from the constructor alone, and getRoot returns the
 * FrameLayout, not the inner layout.
 */
package app.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class FrameContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final IconTextView secondIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final IconTextView firstIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Argument order is the layout, first icon, second icon, then the three texts. The fields below
   * are assigned in a different order, which has no effect because each one is set once from its
   * own parameter.
   */
  public FrameContentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull IconTextView firstIcon,
      @NonNull IconTextView secondIcon, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Gathers the ad popup's views into final fields through its constructor, without looking any up,
 * and exposes the root under two field names.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the main page ad popup: the picture, its close button and the countdown.
 */
public final class PopupAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImage;

  /**
   * A constraint layout around the image area, distinct from both the root and the countdown
   * layout. The three ConstraintLayout arguments must therefore each be passed in their own
   * position.
   */
  @NonNull
  public final ConstraintLayout adImageLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final TextView countdownSecText;

  @NonNull
  public final TextView countdownTime;

  /** The dialog's content area: the root itself. */
  @NonNull
  public final ConstraintLayout popupAdContent;

  public PopupAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adImage,
      @NonNull ConstraintLayout adImageLayout,
      @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout countdownLayout,
      @NonNull TextView countdownSecText,
      @NonNull TextView countdownTime) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adImageLayout = adImageLayout;
    this.closeBtn = closeBtn;
    this.countdownLayout = countdownLayout;
    this.countdownSecText = countdownSecText;
    this.countdownTime = countdownTime;
    // This field is not a constructor argument: it is set to the same object as rootView, so any
    // change made through one field shows through the other.
    this.popupAdContent = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

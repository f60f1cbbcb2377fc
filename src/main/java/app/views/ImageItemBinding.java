/*
 * Keeps the root ConstraintLayout and an ImageView of an image item layout so callers reach them
 * without lookups; getRoot returns that root.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding for an item layout with an image. */
public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ImageView imageView;

  /**
   * imageView is the third argument, after a second ConstraintLayout, so callers must pass both
   * layouts in order before it.
   */
  public ImageItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout extraLayout, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

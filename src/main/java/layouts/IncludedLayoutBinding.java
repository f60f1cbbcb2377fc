/*
 * Keeps the included bubble layout's root and its two child views in final fields set once by the
 * constructor, so callers reach the message text and the triangle without looking them up.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the bubble hint included in the quick checkout order info popup: a message over a triangle.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomRightBubbleHintMessage;

  @NonNull
  public final ImageView bubbleHintTriangleDown;

  /**
   * The constructor only stores its arguments and does no lookup or null check of its own.
   */
  public IncludedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomRightBubbleHintMessage,
      @NonNull ImageView bubbleHintTriangleDown) {
    this.rootView = rootView;
    this.bottomRightBubbleHintMessage = bottomRightBubbleHintMessage;
    this.bubbleHintTriangleDown = bubbleHintTriangleDown;
  }

  /**
   * Returns the ConstraintLayout itself, the view that holds both the message and the triangle.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

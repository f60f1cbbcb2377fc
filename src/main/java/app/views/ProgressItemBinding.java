/*
 * Holds the five views of a progress row in final fields that the constructor fills once, and
 * returns the row's ConstraintLayout as its root through the ViewBinding contract.
 */
package app.views;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torlanix.base.views.custom.IconTextView;

/**
 * Binds one row of an order's progress list: status, time, message and an arrow.
 */
public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconTextView arrow;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  /**
   * Takes the views the caller already found and checks nothing, so the non-null rule rests on
   * whoever builds it.
   */
  public ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView arrow,
      @NonNull TextView message,
      @NonNull TextView status,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.message = message;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

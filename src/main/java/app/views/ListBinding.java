/*
 * Holds the root ConstraintLayout, an icon, a title TextView and a RecyclerView of a list layout
 * as final fields; the constructor only copies the given views and getRoot returns the root.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/** Binding for a layout with a title, an icon and a list. */
public final class ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView titleText;

  /**
   * Exposed as given; this class never sets an adapter or layout manager, so the caller must.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are positional: root, icon, title, list, then a trailing TextView.
   */
  public ListBinding(@NonNull ConstraintLayout rootLayout, @NonNull IconTextView iconText,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.iconText = iconText;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

/*
 * Gives typed access to a ConstraintLayout root, two TextViews and an IconTextView, built only
 * through the constructor because there is no bind method.
 */
package app.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * One dashboard entry: its root, badge, icon glyph and title.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final TextView title;

  /**
   * Parameters map by position, not by name: the second argument becomes badge, the third icon and
   * the fourth title, so callers must pass views in that order.
   */
  public ContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull IconTextView iconTextView, @NonNull TextView badgeBlackFriday) {
    this.rootView = rootView;
    this.badge = label;
    this.icon = iconTextView;
    this.title = badgeBlackFriday;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

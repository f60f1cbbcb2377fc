/*
 * Holds a FrameLayout root that getRoot returns; the constructor also takes a ComposeView, and
 * since there is no bind method, instances come only from direct construction.
 */
package app.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ComposeHostBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

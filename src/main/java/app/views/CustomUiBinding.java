/*
 * Built only through its constructor from views the caller already holds; getRoot returns the
 * constraint-layout root exactly as it was passed in.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the action bar shop logo of the retail store selector.
 */
public final class CustomUiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionbarShopLogo;

  public CustomUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionbarShopLogo) {
    this.rootView = rootView;
    this.actionbarShopLogo = actionbarShopLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

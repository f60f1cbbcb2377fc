/*
 * Exposes a LinearLayout root, an inner content LinearLayout and a ProgressBar so a caller can
 * switch between content and the loading indicator without looking views up; getRoot returns the
 * outer layout.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for a layout with a content container and a progress bar. */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final ProgressBar progressBar;

  /**
   * rootLayout and contentLayout share a type, so argument order matters: outer layout first,
   * inner second.
   */
  public LoadingBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}

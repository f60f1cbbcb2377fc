/*
 * Holds a plain View root, a ScrimView and a RecyclerView, given straight to the constructor with
 * no lookup.
 */
package app.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.ScrimView;

public final class ScrimListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ScrimView scrim;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The ScrimView arrives as the header parameter and is kept in scrim; the root may be any View
   * type.
   */
  public ScrimListBinding(@NonNull View rootView, @NonNull ScrimView header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.scrim = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Holds the views of a list screen under a ConstraintLayout root: a RecyclerView, a
 * TorlanixEmptyView, a progress bar, a text and a RecyclerViewDragOverlay. All of them are passed
 * to the constructor, with no bind lookup.
 */
package app.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.salepagelist.RecyclerViewDragOverlay;
import com.torlanix.views.TorlanixEmptyView;

public final class SalePageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TorlanixEmptyView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerViewDragOverlay dragOverlay;

  /**
   * Arguments map one to one onto the fields of the same names, so call sites must follow this
   * order: list, empty view, progress bar, text, overlay.
   */
  public SalePageListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull TorlanixEmptyView emptyView, @NonNull ProgressBar progressBar,
      @NonNull TextView textView, @NonNull RecyclerViewDragOverlay dragOverlay) {
    this.rootView = rootView;
    this.list = list;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.dragOverlay = dragOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Wraps a view that holds the trace_recyclerview list and the trace_salepage_progressbar progress
 * bar under a LinearLayout root. There is no inflate method: callers inflate the layout themselves
 * and pass its root to bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/** Binding for trace_salepage_list: the favourites list and its progress bar. */
public final class LoadingState3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final RecyclerView traceRecyclerview;
  @NonNull
  public final ProgressBar traceSalepageProgressbar;

  public LoadingState3(@NonNull LinearLayout rootLayout, @NonNull RecyclerView traceRecyclerview,
      @NonNull ProgressBar traceSalepageProgressbar) {
    this.rootLayout = rootLayout;
    this.traceRecyclerview = traceRecyclerview;
    this.traceSalepageProgressbar = traceSalepageProgressbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Declared as View, so callers needing the LinearLayout read rootLayout instead.
    return rootLayout;
  }

  /** Throws when a view of the layout is missing. */
  @NonNull
  public static LoadingState3 bind(@NonNull View rootView) {
    // findViewById searches the whole tree, the root included. Both lookups run before either
    // result is checked.
    RecyclerView recyclerView = rootView.findViewById(R.id.trace_recyclerview);
    ProgressBar progressBar = rootView.findViewById(R.id.trace_salepage_progressbar);
    // The message names the layout, not which of the two views was missing.
    if (recyclerView == null || progressBar == null) {
      throw new NullPointerException("Missing required view in trace_salepage_list");
    }
    return new LoadingState3((LinearLayout) rootView, recyclerView, progressBar);
  }
}

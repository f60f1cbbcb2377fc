/*
 * Holds the views of a list page as a view binding: a RelativeLayout root with an empty view, a
 * floating toolbox, a progress bar and a RecyclerView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.views.TorlanixEmptyView;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TorlanixEmptyView emptyView;
    @NonNull
    public final FloatingToolbox toolbox;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the given references as they are, with no view lookup; callers must pass all five, as
     * the non-null annotations require.
     */
    public ListPageBinding(@NonNull RelativeLayout rootView,
            @NonNull TorlanixEmptyView emptyViewView,
            @NonNull FloatingToolbox toolboxView,
            @NonNull ProgressBar progressBarView,
            @NonNull RecyclerView recyclerViewView) {
        this.root = rootView;
        this.emptyView = emptyViewView;
        this.toolbox = toolboxView;
        this.progressBar = progressBarView;
        this.recyclerView = recyclerViewView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

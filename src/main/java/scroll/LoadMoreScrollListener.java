package scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands each downward scroll of a paged list to its load-more helper.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final AnalyticsHelper helper;

    public LoadMoreScrollListener(AnalyticsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            helper.onScrolled(recyclerView);
        }
    }
}

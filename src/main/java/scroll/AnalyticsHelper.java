package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks a paged list for its next page once the last row comes into view. Each list size asks
 * once, so scrolling about at the end does not ask again before the page has arrived.
 */
public class AnalyticsHelper {

    /** The screen that loads the next page. */
    public interface ScrollCallback {
        void onLoadMore();
    }

    private final ScrollCallback callback;
    private final RecyclerView.LayoutManager layoutManager;
    private int requestedAtCount = -1;

    /**
     * @param layoutManager the list's layout manager; null takes the one the list has
     */
    public AnalyticsHelper(ScrollCallback callback, RecyclerView.LayoutManager layoutManager) {
        this.callback = callback;
        this.layoutManager = layoutManager;
    }

    public void onScrolled(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = layoutManager != null ? layoutManager : recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (count > 0 && lastVisible >= count - 1 && count != requestedAtCount) {
            requestedAtCount = count;
            callback.onLoadMore();
        }
    }
}

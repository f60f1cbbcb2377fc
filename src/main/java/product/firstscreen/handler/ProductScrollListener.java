/*
 * Passes each vertical scroll delta (dy) of the product list to the fragment's presenter.
 */
package product.firstscreen.handler;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

/**
 * 滑動時設置Titlebar
 */
public class ProductScrollListener implements ProductRecyclerView.OnScrollListener {
    public final ProductFirstScreenFragment fragment;

    public ProductScrollListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll events that arrive before a presenter exists are dropped, not queued.
        if (fragment.presenter == null) {
            return;
        }
        fragment.presenter.onScrollChanged(dy);
    }
}

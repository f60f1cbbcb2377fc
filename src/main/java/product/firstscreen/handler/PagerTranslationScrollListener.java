/*
 * Gives the product pager a parallax offset: on each scroll of the product list it looks up the
 * row at adapter position 0 and moves the pager inside that row vertically by a share of the
 * list's accumulated scroll, not by the per-event dy.
 */
package product.firstscreen.handler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.bootstrap.IdRes2;

/**
 * 滑動時 pager 的偏移平移
 */
public class PagerTranslationScrollListener implements ProductRecyclerView.OnScrollListener {
    public PagerTranslationScrollListener(ProductFirstScreenFragment fragment) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager nothing is moved.
        if (layoutManager instanceof LinearLayoutManager) {
            // findViewByPosition returns null while row 0 is off screen or not yet laid out, so no
            // translation is applied then.
            View product_pager_view = ((LinearLayoutManager) layoutManager).findViewByPosition(0);
            if (product_pager_view != null) {
                // The offset is a third of the distance scrolled: 30 shifts the pager 10.0F.
                product_pager_view.findViewById(IdRes2.viewholder_product_pager_pager).setTranslationY(((ProductRecyclerView) recyclerView).getComputedScrollY() / 3.0F);
            }
        }
    }
}

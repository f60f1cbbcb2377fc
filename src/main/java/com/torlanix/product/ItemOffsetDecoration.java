/*
 * Spaces the items of a GenericRecyclerAdapter by looking up the item's layout position in the
 * adapter's itemOffsets list and copying left, top and right into outRect, with bottom set to 0.
 * Any other adapter, or a position with no entry, leaves outRect unchanged.
 */
package com.torlanix.product;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GenericRecyclerAdapter adapter;

        if (!(parent.getAdapter() instanceof  GenericRecyclerAdapter)) {
            return;
        }

        adapter = (GenericRecyclerAdapter) parent.getAdapter();

        if (adapter == null) return;

        int position = parent.getLayoutManager().getPosition(view);

        GenericRecyclerAdapter.ItemOffset itemOffset = null;

        // The size check skips items that have no offset. For example, position 3 is skipped when
        // only three offsets exist.
        if (adapter.itemOffsets != null && position < adapter.itemOffsets.size())
            itemOffset = (GenericRecyclerAdapter.ItemOffset) adapter.itemOffsets.get(position);

        if (itemOffset != null){
            outRect.left = itemOffset.left;
            outRect.top = itemOffset.top;
            outRect.right = itemOffset.right;
            outRect.bottom = 0;
        }
    }
}

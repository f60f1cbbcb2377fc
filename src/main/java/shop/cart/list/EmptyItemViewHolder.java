/*
 * View holder for rows that need no data. Its bind ignores the item, so the row shows its layout
 * exactly as inflated.
 */
package shop.cart.list;

import android.view.View;

import adapter.ItemListAdapter.BaseViewHolder;
import item.ListItem;

public class EmptyItemViewHolder extends BaseViewHolder<ListItem> {
    public EmptyItemViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(ListItem item) {
    }
}

/*
 * View holder for top-margin rows. Its bind casts the item to MarginTopItem, which throws for
 * other types, and makes no change to the view.
 */
package shop.cart.list;

import android.view.View;

import adapter.ItemListAdapter.BaseViewHolder;
import item.ListItem;

public class MarginViewHolder extends BaseViewHolder {
    public MarginViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(ListItem item) {
        MarginTopItem marginTopItem = (MarginTopItem) item;
    }
}

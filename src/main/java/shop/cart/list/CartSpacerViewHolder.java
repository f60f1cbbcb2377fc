/*
 * View holder for spacing rows. Its bind only casts the item and leaves the view as it was
 * inflated.
 */
package shop.cart.list;

import android.view.View;

import adapter.ItemListAdapter.BaseViewHolder;
import item.ListItem;

public class CartSpacerViewHolder extends BaseViewHolder {
    public CartSpacerViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(ListItem item) {
        // Any item that is not a DpSpacingItem throws ClassCastException here.
        DpSpacingItem dpSpacingItem = (DpSpacingItem) item;
    }
}

/*
 * View holder for refrigerator rows in the cart list. The constructor looks up the same title and
 * picture view ids that freezer rows use. On bind, it sets a fixed refrigerator title and tints
 * the picture with the temperature title color. The item's value is never read, so every
 * refrigerator row looks the same.
 */
package shop.cart.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ItemListAdapter.BaseViewHolder;
import app.bootstrap.AppContext;
import app.bootstrap.ColorResources;
import item.ListItem;
import shoppingcart.ShoppingCartIds;
import shoppingcart.ShoppingCartStrings;
import app.ui.tradesorder.ViewUtils;

public class RefrigeratorViewHolder extends BaseViewHolder {
    public TextView titleView;
    public ImageView picView;

    public RefrigeratorViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(ShoppingCartIds.temperature_view_title);
        this.picView = (ImageView) itemView.findViewById(ShoppingCartIds.temperature_pic);
    }

    @Override
    public void bind(ListItem item) {
        // The cast throws for any item that is not a RefrigeratorItem.
        RefrigeratorItem freezerItem = (RefrigeratorItem) item;
        this.titleView.setText(ShoppingCartStrings.shoppingcart_refrigerator_title);
        // Both color arguments come from the same resource, the same one freezer rows use, so the
        // two row kinds differ only in their title.
        ViewUtils.setTint(
                this.picView,
                AppContext.getResources().getColor(ColorResources.shoppingcart_temperature_title),
                AppContext.getResources().getColor(ColorResources.shoppingcart_temperature_title)
        );
    }
}

/*
 * A cart list item with view type 13 that wraps the cart data and a count. getValue returns the
 * count.
 */
package shop.cart.list;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

import item.ListItem;

public class LoyaltyPointItem implements ListItem {

    public ShoppingCartData shoppingCartData;
    public int count;

    public LoyaltyPointItem(ShoppingCartData shoppingCartData, int count) {
        this.shoppingCartData = shoppingCartData;
        this.count = count;
    }

    @Override
    public int getValue() {
        return count;
    }

    public boolean isLoyaltyPointUsing() {
        // The null check means isUsing is only called when a loyalty point exists. A cart with no
        // loyalty point counts as not using one.
        return shoppingCartData.getLoyaltyPoint() != null && shoppingCartData.getLoyaltyPoint().isUsing();
    }

    @Override
    public int getViewType() {
        return 13;
    }
}

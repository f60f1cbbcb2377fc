/*
 * A list item with view type 1. getValue returns the integer passed to the constructor.
 */
package shop.cart.list;

import item.ListItem;

public class RefrigeratorItem implements ListItem {
    public int value;

    public RefrigeratorItem(String type, int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}

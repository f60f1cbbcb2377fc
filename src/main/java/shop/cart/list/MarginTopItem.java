/*
 * A list item with view type 16. Its value is the middle_margin_top dimension in whole pixels,
 * read from the stored context on every getValue call.
 */
package shop.cart.list;

import android.content.Context;

import app.bootstrap.DimenResources;
import item.ListItem;

public class MarginTopItem implements ListItem {
    public final Context context;

    public MarginTopItem(Context context) {
        this.context = context;
    }

    @Override
    public int getValue() {
        return context.getResources().getDimensionPixelSize(
                DimenResources.middle_margin_top);
    }

    @Override
    public int getViewType() {
        return 16;
    }
}

/*
 * A list item for a fixed 25dp gap, with view type 15. The gap is converted to pixels using the
 * stored context on every getValue call.
 */
package shop.cart.list;

import android.content.Context;

import app.ui.click.DimensionUtils;
import item.ListItem;

public class DpSpacingItem implements ListItem {

    public final Context context;

    public DpSpacingItem(Context context) {
        this.context = context;
    }

    @Override
    public int getValue() {
        return DimensionUtils.dpToPx(context, 25.0F);
    }

    @Override
    public int getViewType() {
        return 15;
    }
}

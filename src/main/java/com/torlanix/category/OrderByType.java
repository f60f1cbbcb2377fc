package com.torlanix.category;

import androidx.annotation.StringRes;

import orderitem.OrderItem;
import res.R;

/** The sort orders of a search result: the server's name and the label of each. */
public enum OrderByType implements OrderItem {
    n("Newest", R.string.search_order_n),
    h("PriceHighToLow", R.string.search_order_h),
    l("PriceLowToHigh", R.string.search_order_l);

    private final String orderType;
    @StringRes
    private final int resourceId;

    OrderByType(String orderType, @StringRes int resourceId) {
        this.orderType = orderType;
        this.resourceId = resourceId;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getResourceId() {
        return resourceId;
    }
}

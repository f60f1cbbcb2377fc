package com.torlanix.data.model.salepage;

import com.torlanix.data.model.gson.GsonParcelable;
import java.util.List;

/**
 * A sale page's regular (subscription) order setting.
 */
public class SalePageRegularOrder extends GsonParcelable {

    public static final Creator<SalePageRegularOrder> CREATOR = GsonParcelable.creator(SalePageRegularOrder.class);

    public RegularOrderProvider regularOrderProvider;

    public RegularOrderOption regularOrderOption;

    public List<Integer> times;

    /** Every how many weeks the order may be delivered. */
    public List<Integer> deliverPeriodList;

    /** The most deliveries a regular order may run; null is no limit. */
    public Integer maxDeliverCount;
}

package com.torlanix.data.model.shoppingcart;

/**
 * Options of an add-to-cart: regular-order times and the store to pick up from.
 */
public class InsertItemOption {

    public Integer regularOrderTimes;

    public Integer locationId;
}

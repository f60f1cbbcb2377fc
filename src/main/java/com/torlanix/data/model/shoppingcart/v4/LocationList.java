package com.torlanix.data.model.shoppingcart.v4;

/**
 * A store where the cart can be picked up.
 */
public class LocationList {

    public int LocationId;

    public String LocationName;

    public String Address;
}

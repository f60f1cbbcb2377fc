package com.torlanix.data.model.shopapp;

/**
 * Whether the shop is open.
 */
public class ShopStatus {

    public boolean IsEnable;
}

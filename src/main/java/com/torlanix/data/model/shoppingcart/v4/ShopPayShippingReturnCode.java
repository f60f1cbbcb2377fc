package com.torlanix.data.model.shoppingcart.v4;

/**
 * The shop's promotion texts of pay and shipping types.
 */
public class ShopPayShippingReturnCode {

    public String returnCode;

    public String message;

    public ShopPayShippingData data;
}

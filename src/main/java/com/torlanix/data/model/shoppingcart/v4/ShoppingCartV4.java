/*
 * Wraps a cart response: a return code, a message and the cart data.
 */
package com.torlanix.data.model.shoppingcart.v4;

/**
 * The shopping cart.
 */
public class ShoppingCartV4 {

    public String ReturnCode;

    public String Message;

    public ShoppingCartData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Although the getter is named for the cart data, it simply returns the Data field.
     */
    public ShoppingCartData getShoppingCartData() {
        return Data;
    }
}

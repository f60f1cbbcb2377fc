/*
 * Holds one gift's title and selling quantity; because the quantity is an int, it reads as 0 when
 * unset.
 */
package com.torlanix.data.model.shoppingcart.v4;

/**
 * A gift in the cart.
 */
public class SalePageGiftList {

    public String Title;

    public int SellingQty;

    public String getTitle() {
        return Title;
    }

    public int getSellingQty() {
        return SellingQty;
    }
}

/*
 * Holds one reach-quantity promotion's id, title and quantity, each read through a getter.
 */
package com.torlanix.data.model.shoppingcart.v4;

/**
 * A reach-quantity promotion in the cart.
 */
public class ReachQtyPromotionList {

    /**
     * This is a boxed Long, so it stays null when no id is set, while the int Qty defaults to 0.
     */
    public Long PromotionId;

    public String Title;

    public int Qty;

    public Long getPromotionId() {
        return PromotionId;
    }

    public String getTitle() {
        return Title;
    }

    public int getQty() {
        return Qty;
    }
}

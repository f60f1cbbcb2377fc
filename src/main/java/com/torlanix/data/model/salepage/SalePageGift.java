package com.torlanix.data.model.salepage;

/**
 * A gift given with a sale page.
 */
public class SalePageGift {

    public int SalePageId;

    public String Title;

    public String PicUrl;

    public int SellingQty;
}

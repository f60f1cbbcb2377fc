package com.torlanix.data.model.storestock;

/**
 * A store and its stock of the chosen SKU.
 */
public class StoreStockItemData {

    public int storeId;

    public String storeName;

    public String address;

    public int stockQty;
}

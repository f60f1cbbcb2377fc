/*
 * Holds a typed return code, a message and one stock entry per store, giving that store's
 * distance, stock quantity and store code.
 */
package com.torlanix.data.model.px;

import java.util.List;

/**
 * Nearby retail stores that have a SKU in stock.
 */
public class NearbyRetailStoreStocks {

    public ReturnCode returnCode;
    public String message;
    public List<StoreStock> data;

    /**
     * Unlike the other replies here, the return code is an enum with three values, not a string.
     */
    public enum ReturnCode {
        Success, Busy, Failed
    }

    public static class StoreStock {
        public int locationId;
        public String locationName;
        public String address;
        public double distance;
        public int stockQty;
        public String storeCode;
    }
}

package com.torlanix.data.model.salepage;

import java.util.List;

/**
 * A sale page's live state: status, sold and stock quantities per SKU.
 */
public class SalePageRealTimeData {

    public String StatusDef;

    public int SoldQty;

    public List<SkuStock> SkuList;

    public String getStatusDef() {
        return StatusDef;
    }

    public int getSoldQty() {
        return SoldQty;
    }

    public List<SkuStock> getSkuList() {
        return SkuList;
    }

    /**
     * No live data: the sale page's own values stand.
     */
    public static final SalePageRealTimeData EMPTY = new SalePageRealTimeData();

    public static class SkuStock {
        public long SaleProductSKUId;
        public int SellingQty;
        public int StockQty;
    }
}

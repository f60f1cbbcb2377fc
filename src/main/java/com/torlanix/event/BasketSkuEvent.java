package com.torlanix.event;

import java.math.BigDecimal;

/**
 * A SKU picked for the promotion basket: the SKU, how many, its price and its option names.
 */
public class BasketSkuEvent {
    private final int skuId;
    private final int qty;
    private final BigDecimal price;
    private final String skuPropertyName;

    public BasketSkuEvent(int skuId, int qty, BigDecimal price, String skuPropertyName) {
        this.skuId = skuId;
        this.qty = qty;
        this.price = price;
        this.skuPropertyName = skuPropertyName;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getQty() {
        return qty;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSkuPropertyName() {
        return skuPropertyName;
    }
}

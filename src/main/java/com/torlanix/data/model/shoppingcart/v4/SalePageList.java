/*
 * Holds one cart line: the sale page, its SKU and group sequence, the title, price and quantity,
 * and an optional points pairing. Each field has a getter that returns it unchanged.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/**
 * A sale page in the cart (or offered as add-on).
 */
public class SalePageList {

    public int SalePageId;

    public int SaleProductSKUId;

    public int SalePageGroupSeq;

    public String Title;

    public BigDecimal Price;

    public int Qty;

    public PointsPayPair PointsPayPair;

    /**
     * This flag is stored apart from the PointsPayPair object. isPointsPayPair() reads this flag,
     * not whether PointsPayPair is set, so the two can disagree.
     */
    public boolean IsPointsPayPair;

    public int getSalePageId() {
        return SalePageId;
    }

    public int getSaleProductSKUId() {
        return SaleProductSKUId;
    }

    public int getSalePageGroupSeq() {
        return SalePageGroupSeq;
    }

    public String getTitle() {
        return Title;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public int getQty() {
        return Qty;
    }

    public PointsPayPair getPointsPayPair() {
        return PointsPayPair;
    }

    public boolean isPointsPayPair() {
        return IsPointsPayPair;
    }

    /**
     * Pairs PairsPoints with PairsPrice under PointsPayId. Only the id has a getter; the other two
     * are read as public fields.
     */
    public static class PointsPayPair {
        public int PointsPayId;
        public int PairsPoints;
        public BigDecimal PairsPrice;

        public int getPointsPayId() {
            return PointsPayId;
        }
    }
}

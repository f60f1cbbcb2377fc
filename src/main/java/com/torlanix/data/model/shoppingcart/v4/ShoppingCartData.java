/*
 * Holds the cart's sale-page lines, its reach-quantity promotions, its loyalty-point use and the
 * total payment. Each is read through a getter that returns the field unchanged.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart: its sale pages, promotions and points.
 */
public class ShoppingCartData {

    public List<SalePageList> SalePageList;

    /**
     * Starts as an empty list, so getReachQtyPromotionList() returns a non-null list unless
     * something later assigns null to it.
     */
    public List<ReachQtyPromotionList> ReachQtyPromotionList = new ArrayList<>();

    public LoyaltyPoint LoyaltyPoint;

    public BigDecimal TotalPayment;

    public List<SalePageList> getSalePageList() {
        return SalePageList;
    }

    public List<ReachQtyPromotionList> getReachQtyPromotionList() {
        return ReachQtyPromotionList;
    }

    public LoyaltyPoint getLoyaltyPoint() {
        return LoyaltyPoint;
    }

    public BigDecimal getTotalPayment() {
        return TotalPayment;
    }

    /**
     * Records whether points are being used and how many. isUsing() reads IsUsing; Point is read
     * as a public field.
     */
    public static class LoyaltyPoint {
        public boolean IsUsing;
        public BigDecimal Point;

        public boolean isUsing() {
            return IsUsing;
        }
    }
}

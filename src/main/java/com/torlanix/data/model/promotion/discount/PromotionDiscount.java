/*
 * Holds a reply's return code, message and the member's promotion items, all as public fields with
 * no getters.
 */
package com.torlanix.data.model.promotion.discount;

import java.util.List;

/**
 * The member's promotions.
 */
public class PromotionDiscount {

    public String returnCode;

    public String message;

    public List<PromotionDiscountItem> data;
}

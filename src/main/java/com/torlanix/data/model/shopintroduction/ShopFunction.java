package com.torlanix.data.model.shopintroduction;

/**
 * Which customer-service functions the shop offers.
 */
public class ShopFunction {

    public boolean isShowQuestionInsert;
}

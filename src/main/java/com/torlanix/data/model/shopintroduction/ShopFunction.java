/*
 * Holds one flag, isShowQuestionInsert. It is parcelled through the CREATOR that
 * GsonParcelable.creator builds for this class.
 */
package com.torlanix.data.model.shopintroduction;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * Which customer-service functions the shop offers.
 */
public class ShopFunction extends GsonParcelable {

    public static final Creator<ShopFunction> CREATOR = GsonParcelable.creator(ShopFunction.class);

    public boolean isShowQuestionInsert;
}

package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A promotion text shown beside a shipping type until an end time.
 */
public class ShopShippingTypeDisplaySettingDetail {

    public String shippingTypeDef;

    public String displayText;

    public String colorCode;

    public String linkUrl;

    public TorlanixDate displayEndDateTime;
}

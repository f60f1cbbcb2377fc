package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A promotion text shown beside a shipping type until an end time.
 */
public class ShopShippingTypeDisplaySettingDetail {

    public String shippingTypeDef;

    public int shopShippingTypeId;

    // Tag text first, then the message.
    public List<String> displayText;

    public String colorCode;

    public String linkUrl;

    public TorlanixDate displayEndDateTime;
}

package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A promotion text shown beside a pay type until an end time.
 */
public class ShopPayTypeDisplaySettingDetail {

    public String payTypeDef;

    // Tag text first, then the message.
    public List<String> displayText;

    public String colorCode;

    public String linkUrl;

    public TorlanixDate displayEndDateTime;
}

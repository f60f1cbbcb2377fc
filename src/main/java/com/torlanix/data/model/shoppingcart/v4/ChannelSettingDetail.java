package com.torlanix.data.model.shoppingcart.v4;

/**
 * A sales channel of the cart.
 */
public class ChannelSettingDetail {

    public String ChannelType;

    public String DisplayName;

    public boolean IsSelected;
}

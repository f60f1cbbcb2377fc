package com.torlanix.data.model.brand;

/**
 * The brand block's two link groups and its outer point link.
 */
public class CustomizeBrandData {

    public CustomizeBrandSetting OuterUserPoint;

    public CustomizeBrandSetting VipMemberCustomLinkGroup01;

    public CustomizeBrandSetting VipMemberCustomLinkGroup02;
}

package com.torlanix.data.model.brand;

/**
 * A text and link of the brand block.
 */
public class CustomizeBrandSetting {

    public String DisplayText;

    public String Url;
}

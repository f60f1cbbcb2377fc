package com.torlanix.data.model.shopapp.home;

/**
 * The shop home's template, read from the bundled theme JSON; nothing reads its content yet.
 */
public class ShopHomeTemplate {


}

/*
 * Groups the promotion texts for pay types and for shipping types into two lists, which the
 * constructor sets together.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * The shop's promotion texts of pay and shipping types.
 */
public class ShopPayShippingData {

    public List<ShopPayTypeDisplaySettingDetail> shopPayTypeDisplaySettingDetailList;

    public List<ShopShippingTypeDisplaySettingDetail> shopShippingTypeDisplaySettingDetailList;

    /**
     * Stores both lists exactly as passed. A null argument leaves that list null, and the caller
     * and this object share the same list objects.
     */
    public ShopPayShippingData(List<ShopPayTypeDisplaySettingDetail> shopPayTypeDisplaySettingDetailList,
            List<ShopShippingTypeDisplaySettingDetail> shopShippingTypeDisplaySettingDetailList) {
        this.shopPayTypeDisplaySettingDetailList = shopPayTypeDisplaySettingDetailList;
        this.shopShippingTypeDisplaySettingDetailList = shopShippingTypeDisplaySettingDetailList;
    }
}

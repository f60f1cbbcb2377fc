/*
 * Request body naming the shop and the code of the member card to make the default; its only
 * constructor fills both fields.
 */
package com.torlanix.data.model.brivanor;

/**
 * Makes one member card the default.
 */
public class MemberDefaultCardSettingRequestBody {

    public int shopId;

    public String memberCardCode;

    public MemberDefaultCardSettingRequestBody(int shopId, String memberCardCode) {
        this.shopId = shopId;
        this.memberCardCode = memberCardCode;
    }
}

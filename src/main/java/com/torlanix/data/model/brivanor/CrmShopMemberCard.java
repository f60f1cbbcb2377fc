/*
 * Wraps the shop member card response: a return code, a message, and a CrmShopMemberCardData
 * holding the tier list and its description.
 */
package com.torlanix.data.model.brivanor;

/**
 * The shop's member card tiers.
 */
public class CrmShopMemberCard {

    public String ReturnCode;

    public String Message;

    public CrmShopMemberCardData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public CrmShopMemberCardData getData() {
        return Data;
    }
}

/*
 * Wraps a reply's return code and message around a single boolean. Data is a primitive, so an
 * unset value reads as false.
 */
package com.torlanix.data.model.promotion.v3;

/**
 * Whether the member is in a promotion's audience.
 */
public class PromotionEngineIsMatchedUserScopesReturnCode {

    public String ReturnCode;

    public String Message;

    public boolean Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public boolean getData() {
        return Data;
    }
}

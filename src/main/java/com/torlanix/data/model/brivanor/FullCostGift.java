/*
 * Wraps the gift-with-purchase response: a return code, a message, and a FullCostGiftData with the
 * threshold, the amount spent and the presents.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's gift with purchase.
 */
public class FullCostGift {

    public String ReturnCode;

    public String Message;

    public FullCostGiftData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public FullCostGiftData getData() {
        return Data;
    }
}

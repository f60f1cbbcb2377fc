/*
 * Response of the e-coupon history request: a return code, a message and the used and expired
 * coupons as ItemData rows.
 */
package com.torlanix.data.model.cytero;

import java.util.List;

import app.data.item.ItemData;

/**
 * The member's used and expired e-coupons.
 */
public class CyteRoHistoryRoot {

    public String ReturnCode;

    public String Message;

    public List<ItemData> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Returns the Data field itself, which is null if nothing set it.
     */
    public List<ItemData> getDatum() {
        return Data;
    }
}

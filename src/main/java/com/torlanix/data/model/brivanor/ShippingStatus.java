/*
 * Wraps a return code, a message and the ShippingStatusData counts; Data is null until assigned,
 * so check it before reading counts.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's orders by shipping state.
 */
public class ShippingStatus {

    public String ReturnCode;

    public String Message;

    public ShippingStatusData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public ShippingStatusData getData() {
        return Data;
    }
}

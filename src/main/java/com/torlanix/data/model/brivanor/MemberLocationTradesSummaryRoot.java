/*
 * Wraps a return code, a message and the store and online purchase totals in TradesInfo; Data
 * stays null until assigned.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's purchases in stores.
 */
public class MemberLocationTradesSummaryRoot {

    public String ReturnCode;

    public String Message;

    public TradesInfo Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public TradesInfo getData() {
        return Data;
    }
}

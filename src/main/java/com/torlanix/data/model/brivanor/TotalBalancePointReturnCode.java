/*
 * Despite its name, wraps the whole balance response: return code, message and
 * TotalBalancePointData, which stays null until assigned.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's point balance.
 */
public class TotalBalancePointReturnCode {

    public String ReturnCode;

    public String Message;

    public TotalBalancePointData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public TotalBalancePointData getData() {
        return Data;
    }
}

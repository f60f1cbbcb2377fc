/*
 * Wraps a return code, a message and VipMemberData; the getter for Data is getDatum, not getData.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's VIP data.
 */
public class VipMemberDataRoot {

    public String ReturnCode;

    public String Message;

    public VipMemberData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public VipMemberData getDatum() {
        return Data;
    }
}

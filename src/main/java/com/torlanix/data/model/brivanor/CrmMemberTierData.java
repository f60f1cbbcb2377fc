/*
 * Wraps the member tier response: a return code, a message and, in Data, the CrmMemberTier itself.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's tier.
 */
public class CrmMemberTierData {

    public String ReturnCode;

    public String Message;

    public CrmMemberTier Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public CrmMemberTier getData() {
        return Data;
    }
}

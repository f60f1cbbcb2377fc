/*
 * Wraps the LINE-binding check: a return code, a message, and in Data whether the account is
 * bound; as a primitive, Data is false when unset.
 */
package com.torlanix.data.model.brivanor;

/**
 * Whether the member's LINE account is bound.
 */
public class MemberLineBinding {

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

package com.torlanix.data.model.brivanor;

/**
 * Whether registering may bind the member's LINE account.
 */
public class LineRegisterBindingEnable {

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

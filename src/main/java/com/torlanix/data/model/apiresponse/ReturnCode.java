package com.torlanix.data.model.apiresponse;

/**
 * The result of a write: ReturnCode ("API0001" = success) and the server's message.
 */
public class ReturnCode {

    public String ReturnCode;

    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }
}

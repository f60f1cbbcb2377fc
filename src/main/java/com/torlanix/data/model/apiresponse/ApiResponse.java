package com.torlanix.data.model.apiresponse;

/**
 * A response whose data has no model of its own: ReturnCode ("API0001" = success), Message and Data.
 */
public class ApiResponse<T> {

    public String ReturnCode;

    public String Message;

    public T Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}

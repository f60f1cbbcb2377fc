package com.torlanix.data.model.login;

/**
 * The member's hashed id for outside partners.
 */
public class GetVIPMemberHashInfoResponse {

    public String ReturnCode;

    public String Message;

    public String Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}

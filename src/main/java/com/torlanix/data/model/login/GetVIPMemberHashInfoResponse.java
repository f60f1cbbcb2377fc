/*
 * Response of the member hash request: a return code, a message, and in Data the member's hashed
 * phone number.
 */
package com.torlanix.data.model.login;

/**
 * The member's hashed phone number for outside partners.
 */
public class GetVIPMemberHashInfoResponse {

    public String ReturnCode;

    public String Message;

    public Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Data getData() {
        return Data;
    }

    /**
     * Holds the hash only; the getter returns it unchanged.
     */
    public static class Data {
        public String PhoneHashed;

        public String getPhoneHashed() {
            return PhoneHashed;
        }
    }
}

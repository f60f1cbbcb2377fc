/*
 * Response of a third-party login check: a return code, a message, and in Data the registration
 * flag with an auth session token.
 */
package com.torlanix.data.model.login;

/**
 * Whether a third-party login is registered as a member.
 */
public class LoginThirdPartyReturnCode {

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

    public static class Data {
        /**
         * IsRegistered tells whether the login already belongs to a member; AuthSessionToken is
         * carried alongside it.
         */
        public boolean IsRegistered;
        public String AuthSessionToken;
    }
}

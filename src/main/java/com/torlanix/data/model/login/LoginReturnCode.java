/*
 * Response of a login request, where Data is a bare string rather than a nested object.
 */
package com.torlanix.data.model.login;

/**
 * The result of a login request.
 */
public class LoginReturnCode {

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

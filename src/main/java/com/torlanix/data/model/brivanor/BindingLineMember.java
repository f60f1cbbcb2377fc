package com.torlanix.data.model.brivanor;

/**
 * The result of binding the member's LINE account.
 */
public class BindingLineMember {

    public String returnCode;

    public String message;
}

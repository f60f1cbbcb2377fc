/*
 * Wraps a return code, a message and a nested Data carrying the location binding button's label;
 * the wrapper's getter is getDatum, and Data starts null.
 */
package com.torlanix.data.model.brivanor;

/**
 * The shop's VIP settings shown on the member form.
 */
public class VipShopInfo {

    public String ReturnCode;

    public String Message;

    public Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Data getDatum() {
        return Data;
    }

    public static class Data {
        public String LocationBindingButtonName;

        public String getLocationBindingButtonName() {
            return LocationBindingButtonName;
        }
    }
}

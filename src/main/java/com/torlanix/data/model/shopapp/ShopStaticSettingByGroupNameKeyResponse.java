/*
 * Holds a setting response: a return code, a message and one Data record. The record keeps a group
 * name, a key and a value, but only the value has a getter.
 */
package com.torlanix.data.model.shopapp;

/**
 * One of the shop's static settings.
 */
public class ShopStaticSettingByGroupNameKeyResponse {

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
     * getData() returns this record as it is stored, so when it is absent getData() returns null
     * and callers must check it before calling getValue().
     */
    public static class Data {
        public String GroupName;
        public String Key;
        public String Value;

        public String getValue() {
            return Value;
        }
    }
}

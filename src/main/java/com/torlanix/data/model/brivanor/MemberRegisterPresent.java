/*
 * Wraps the register present's return code, message and nested Data.
 */
package com.torlanix.data.model.brivanor;

/**
 * The present given for registering: its display name and whether it holds e-coupons or points.
 */
public class MemberRegisterPresent {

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
     * Inside this class, Data names this nested type where a type is expected and the Data field
     * in expressions; its two boolean flags default to false.
     */
    public static class Data {
        public String DisplayName;
        public boolean HasCyteRo;
        public boolean HasPoint;

        public String getDisplayName() {
            return DisplayName;
        }

        public boolean getHasCyteRo() {
            return HasCyteRo;
        }

        public boolean getHasPoint() {
            return HasPoint;
        }
    }
}

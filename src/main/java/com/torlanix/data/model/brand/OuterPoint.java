package com.torlanix.data.model.brand;

/**
 * The member's points in an outside point system.
 */
public class OuterPoint {

    public String ReturnCode;

    public String Message;

    public Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public static class Data {
        public int Point;
    }
}

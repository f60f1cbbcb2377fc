package com.torlanix.data.model.px;

/**
 * The retail store chosen for the member after a location change.
 */
public class AvailableRetailStoreLocation {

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
        public int LocationId;
        public String LocationName;
    }
}

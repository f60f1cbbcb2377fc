/*
 * Response of one store: a return code, a message, and in Data the store as a
 * LocationListDataList.
 */
package com.torlanix.data.model.newo2o;

/**
 * One store.
 */
public class LocationDetailRoot {

    public String ReturnCode;

    public String Message;

    public LocationListDataList Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public LocationListDataList getDatum() {
        return Data;
    }
}

/*
 * Response of one page of stores: a return code, a message, and in Data the total count with the
 * page's stores.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/**
 * One page of stores and the total count.
 */
public class LocationListByCityRoot {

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
        public int TotalCount;
        /**
         * Starts as an empty ArrayList, so it is not null unless something assigns null to it.
         */
        public ArrayList<LocationListDataList> LocationList = new ArrayList<>();
    }
}

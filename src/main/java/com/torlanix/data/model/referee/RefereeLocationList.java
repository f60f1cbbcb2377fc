/*
 * Wraps a reply's return code and message around a Data holder with the stores that can refer
 * members. getDatum returns that holder as it stands.
 */
package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * Stores that can refer members.
 */
public class RefereeLocationList {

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

    /**
     * The store list starts empty, so a Data built with new has a list to read rather than null.
     */
    public static class Data {
        public ArrayList<RefereeLocationListInfo> LocationList = new ArrayList<>();
    }
}

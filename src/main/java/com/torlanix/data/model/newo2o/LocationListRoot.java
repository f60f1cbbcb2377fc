/*
 * Holds a reply's return code, message and list of store entries; the getters hand back the public
 * fields as they stand, so callers share the same list and may get null.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/**
 * The shop's stores.
 */
public class LocationListRoot {

    public String ReturnCode;

    public String Message;

    public ArrayList<LocationListDataList> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<LocationListDataList> getDatum() {
        return Data;
    }
}

/*
 * Response of the city list request: a return code, a message, and in Data the cities with their
 * areas.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/**
 * The cities and areas that have stores.
 */
public class CityAreaListRoot {

    public String ReturnCode;

    public String Message;

    public ArrayList<CityAreaListDataList> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public ArrayList<CityAreaListDataList> getDatum() {
        return Data;
    }
}

/*
 * Wraps a reply's return code and message around a Data holder whose employee list starts empty.
 * getDatum returns that holder, which may itself be null.
 */
package com.torlanix.data.model.referee;

import java.util.ArrayList;

/**
 * The employees of one store.
 */
public class RefereeEmployeeList {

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
        public ArrayList<RefereeEmployeeListInfo> EmployeeList = new ArrayList<>();
    }
}

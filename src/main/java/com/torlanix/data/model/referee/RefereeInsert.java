/*
 * Wraps a reply's return code and message around the referee's store id and name and the
 * employee's id and name.
 */
package com.torlanix.data.model.referee;

/**
 * The member's referee: store and employee.
 */
public class RefereeInsert {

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
        public int LocationId;
        public String LocationName;
        /**
         * Boxed, so it can be null when no employee is set, while LocationId is a plain int that
         * defaults to 0.
         */
        public Integer EmployeeId;
        public String Name;
    }
}

/*
 * Wraps a reply's return code and message around a Data holder that carries a device guid and its
 * list of push switch entries.
 */
package com.torlanix.data.model.notify;

import java.util.ArrayList;

/**
 * The device's push notification switches.
 */
public class NotifyProfileReturnCode {

    public String ReturnCode;

    public String Message;

    public Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * The switch list starts empty, so a Data built with new has a list to read rather than null.
     */
    public static class Data {
        public String Guid;
        public ArrayList<NotifyProfile> APPPushProfileList = new ArrayList<>();
    }
}

/*
 * Response listing front-end content entries: a return code, a message and the entries in Data,
 * each read through a getter that returns the field unchanged.
 */
package com.torlanix.data.model.frontend;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * The shop's front-end content entries (notification centre tabs).
 */
public class FrontendListReturnCode {

    public String ReturnCode;

    public String Message;

    public List<Frontend> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<Frontend> getData() {
        return Data;
    }

    /**
     * One entry: TypeDef names its kind, Url its target, and DateTime uses TorlanixDate, so it
     * reads the server's /Date(...)/ text.
     */
    public static class Frontend {
        public int Id;
        public String Title;
        public String TypeDef;
        public String Url;
        public TorlanixDate DateTime;
    }
}

/*
 * Response of the invite history request: a return code, a message, and in Data a total count with
 * the records of one page.
 */
package com.torlanix.data.model.invitecode;

import com.torlanix.data.model.gson.TorlanixDate;
import java.util.List;

/**
 * One page of the members who used an invite code.
 */
public class InviteHistoryResponse {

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
        public int TotalCount;
        public List<Record> List;
    }

    /**
     * One invited member; InviteDateTime uses TorlanixDate, while Status stays raw text.
     */
    public static class Record {
        public String MemberName;
        public TorlanixDate InviteDateTime;
        public String Status;
    }
}

/*
 * Response holding the member's invite code with the campaign's custom id, title, description and
 * validity period, plus the usual return code and message.
 */
package com.torlanix.data.model.invitecode;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's invite code and what inviting earns.
 */
public class InvitePromoCodeResponse {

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

    /**
     * CustomId is a long and InviteCode the text the member shares.
     */
    public static class Data {
        public String InviteCode;
        public long CustomId;
        public String Title;
        public String Description;
        public TorlanixDate StartDateTime;
        public TorlanixDate EndDateTime;
    }
}

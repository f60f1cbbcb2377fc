/*
 * Response holding an invite campaign's title, description, rule text and validity period, with
 * the usual return code and message.
 */
package com.torlanix.data.model.invitecode;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The rules of an invite campaign.
 */
public class InvitePromoCodeDetailResponse {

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
     * StartDateTime and EndDateTime are TorlanixDate values, so each keeps the offset the server
     * gave.
     */
    public static class Data {
        public String Title;
        public String Description;
        public String Rule;
        public TorlanixDate StartDateTime;
        public TorlanixDate EndDateTime;
    }
}

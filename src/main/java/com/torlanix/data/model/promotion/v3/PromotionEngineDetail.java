/*
 * Wraps a reply's return code and message around a promotion-engine promotion's id, name,
 * description, period and rule sentences. Unlike PromotionV2Detail it is not parcelable, and its
 * Data is a nested class of its own.
 */
package com.torlanix.data.model.promotion.v3;

import com.torlanix.data.model.gson.TorlanixDate;
import java.util.List;

/**
 * A promotion-engine promotion.
 */
public class PromotionEngineDetail {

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
        public int PromotionId;
        public String Name;
        public String Description;
        public TorlanixDate StartDateTime;
        public TorlanixDate EndDateTime;
        public List<String> Rules;
    }
}

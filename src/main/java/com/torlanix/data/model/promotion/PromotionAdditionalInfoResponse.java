package com.torlanix.data.model.promotion;

/**
 * A promotion's extra information (its sale page count and rules text).
 */
public class PromotionAdditionalInfoResponse {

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
        public int SalePageCount;
        public String RuleText;
    }
}

package com.torlanix.data.model.brivanor;

/**
 * Whether the member may claim a present (open-card, birthday ...).
 */
public class PresentStatus {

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
        public boolean EnablePresentBtn;
        public String PresentName;
        public String Message;
        /** The present's id, as text. */
        public String SourceId;
        /** What the present is, a PresentSourceType name (Coupon, CyteRo). */
        public String SourceType;
    }
}

package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's point history and the total number of entries.
 */
public class LoyaltyPointTransactionList {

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
        public List<Transaction> List = new ArrayList<>();
    }

    /**
     * One entry: OccurType names what earned or spent the points.
     */
    public static class Transaction {
        public String Code;
        public TorlanixDate Date;
        public BigDecimal Points;
        public String OccurType;
        public String DisplayForOccurType;
        public String DisplayForOrderId;
        public String Description;
        public String DisplayForOccurInfo;
    }
}

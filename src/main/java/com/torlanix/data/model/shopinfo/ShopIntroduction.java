/*
 * Wraps a shop-introduction response: a return code, a message and a Data record. The record
 * groups three parts: the introduction text with its supplier details, a list of customer-service
 * contacts, and the shop's function flags. Each getter returns its field unchanged.
 */
package com.torlanix.data.model.shopinfo;

import com.torlanix.data.model.shopintroduction.CustomerService;
import com.torlanix.data.model.shopintroduction.ShopFunction;
import com.torlanix.data.model.shopintroduction.ShopIntroduceData;
import java.util.List;

/**
 * The shop's introduction, customer service and functions.
 */
public class ShopIntroduction {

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
        public ShopIntroduceData ShopIntroduce;
        public List<CustomerService> CustomerServiceList;
        public ShopFunction ShopFunction;
    }
}

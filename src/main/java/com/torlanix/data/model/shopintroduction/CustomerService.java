package com.torlanix.data.model.shopintroduction;

/**
 * One way to reach the shop's customer service.
 */
public class CustomerService {

    public CustomServiceType type;

    public String name;

    public String link;

    public String displayTime;

    public String note;
}

/*
 * Describes one customer-service contact: a type for how it is reached, plus its name, link,
 * display time and note. The CREATOR that GsonParcelable.creator builds for this class lets it be
 * passed in a Parcel.
 */
package com.torlanix.data.model.shopintroduction;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * One way to reach the shop's customer service.
 */
public class CustomerService extends GsonParcelable {

    public static final Creator<CustomerService> CREATOR = GsonParcelable.creator(CustomerService.class);

    public CustomServiceType type;

    public String name;

    public String link;

    public String displayTime;

    public String note;
}

/*
 * Holds one store: address, coordinates, contact, opening hours, gallery, service flags and pickup
 * and travel card support. It extends GsonParcelable, so it crosses a Bundle as its JSON, and type
 * picks its list row.
 */
package com.torlanix.data.model.newo2o;

import com.torlanix.data.model.gson.GsonParcelable;
import java.util.List;

/**
 * A store: address, position, contact, opening hours and services (1 = offered).
 */
public class LocationListDataList extends GsonParcelable {

    /**
     * Parcelable needs this CREATOR; it rebuilds the store from the JSON that
     * GsonParcelable.writeToParcel wrote.
     */
    public static final Creator<LocationListDataList> CREATOR = GsonParcelable.creator(LocationListDataList.class);

    public int Id;

    public String name;

    public String Address;

    /**
     * Latitude and Longitude are text, so a map must parse them into numbers first.
     */
    public String Latitude;

    public String Longitude;

    public int Domestic;

    public String tel;

    public String telPrepend;

    public String mobile;

    public String imageUrl;

    public String introduction;

    public String normalTime;

    public String weekendTime;

    public String operationTime;

    public String remark;

    public List<String> galleryLists;

    /**
     * CreditCard, Wifi and Parking are ints rather than booleans.
     */
    public int CreditCard;

    public int Wifi;

    public int Parking;

    public boolean IsAvailableLocationPickup;

    public boolean IsAcceptTravelCard;

    /** The row this entry makes in a store list: 0 a store, 1 a line of text under the stores. */
    public int type;

    /**
     * Lets a list adapter choose between a store row and a text row.
     */
    public int getType() {
        return type;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return Address;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public int getDomestic() {
        return Domestic;
    }

    public int getCreditCard() {
        return CreditCard;
    }

    public int getWifi() {
        return Wifi;
    }

    public int getParking() {
        return Parking;
    }

    public boolean getIsAvailableLocationPickup() {
        return IsAvailableLocationPickup;
    }

    public boolean isAcceptTravelCard() {
        return IsAcceptTravelCard;
    }
}

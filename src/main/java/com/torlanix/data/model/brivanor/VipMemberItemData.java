/*
 * Wraps a return code, a message and a nested Data holding three lists: form fields, countries
 * with cities, and city areas. Data and its lists start null.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The member form: its fields, countries and cities.
 */
public class VipMemberItemData {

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
        public List<VipMemberItemCommon> CommonItems;
        public List<CountryCityEntity> CountryCities;
        public List<CityArea> CityAreas;
    }
}

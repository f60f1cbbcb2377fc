/*
 * One district of a CityArea: its code, display name and zip code, read through plain getters.
 */
package com.torlanix.data.model.brivanor;

/**
 * A district of a city.
 */
public class DistrictList {

    public String District;

    public String DistrictName;

    public String ZipCode;

    public String getDistrict() {
        return District;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getZipCode() {
        return ZipCode;
    }
}

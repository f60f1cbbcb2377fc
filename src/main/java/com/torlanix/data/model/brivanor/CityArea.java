/*
 * Holds one city's code and display name along with its districts, each a DistrictList that
 * carries its own zip code.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * A city and its districts.
 */
public class CityArea {

    public String City;

    public String CityName;

    public List<DistrictList> DistrictLists;

    public String getCity() {
        return City;
    }

    public String getCityName() {
        return CityName;
    }

    public List<DistrictList> getDistrictLists() {
        return DistrictLists;
    }
}

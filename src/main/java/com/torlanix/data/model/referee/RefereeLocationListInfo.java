package com.torlanix.data.model.referee;

/**
 * A store that can refer members.
 */
public class RefereeLocationListInfo {

    public long Id;

    public String Name;

    public String Address;

    public String Latitude;

    public String Longitude;

    public RefereeLocationListInfo() {
    }

    /**
     * A list header row with this title.
     */
    public RefereeLocationListInfo(String name) {
        this.Name = name;
    }
}

package com.torlanix.brivanor;

/**
 * The kind of a consumption record row: online, in store, the total, a store location, another
 * channel, or the closing "last updated" line. Names are lower case, as channel types are compared.
 */
public enum ChannelType {
    ONLINE("online"),
    STORE("store"),
    TOTAL("total"),
    LOCATION("location"),
    OTHER("other"),
    FOOTER("footer");

    private final String name;

    ChannelType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

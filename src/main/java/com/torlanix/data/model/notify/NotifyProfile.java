package com.torlanix.data.model.notify;

/**
 * One push notification switch: its type (TradesOrder, CyteRo, ...) and whether it is on.
 */
public class NotifyProfile {

    public String type;

    public String name;

    public boolean switchValue;
}

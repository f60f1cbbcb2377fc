package com.torlanix.data.model.brivanor;

/**
 * The member's purchase total in one channel (store or online).
 */
public class VipMemberChannelList {

    public String ChannelName;

    public String ChannelType;

    public String ChannelValue;

    public String getChannelName() {
        return ChannelName;
    }

    public String getChannelType() {
        return ChannelType;
    }

    public String getChannelValue() {
        return ChannelValue;
    }
}

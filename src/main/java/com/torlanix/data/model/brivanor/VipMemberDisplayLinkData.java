package com.torlanix.data.model.brivanor;

/**
 * A custom link of the member zone.
 */
public class VipMemberDisplayLinkData {

    public String DisplayText;

    public String Url;

    public String Type;

    public String getDisplayText() {
        return DisplayText;
    }

    public String getUrl() {
        return Url;
    }

    public String getType() {
        return Type;
    }
}

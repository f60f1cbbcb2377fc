package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * A custom link of the member zone.
 */
public class VipMemberDisplayLinkData {

    public String DisplayText;

    public String Url;

    public String Type;

    public String GroupName;

    public boolean IsEnable;

    /** The member zone sections the link shows in, such as "MemberPersonalSection". */
    public List<String> PositionToggles;

    public String getDisplayText() {
        return DisplayText;
    }

    public String getUrl() {
        return Url;
    }

    public String getType() {
        return Type;
    }

    public String getGroupName() {
        return GroupName;
    }

    public boolean getIsEnable() {
        return IsEnable;
    }

    public List<String> getPositionToggles() {
        return PositionToggles;
    }
}

/*
 * Wraps a reply's return code and message around the shop's point activities; getDatum returns
 * that list as it stands, possibly null.
 */
package com.torlanix.data.model.reward;

import java.util.List;

/**
 * The shop's point activities.
 */
public class RewardPointListRoot {

    public String ReturnCode;

    public String Message;

    public List<RewardPointList> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<RewardPointList> getDatum() {
        return Data;
    }
}

/*
 * Wraps a reply's return code and message around one point activity's detail; getDatum returns it
 * as it stands, possibly null.
 */
package com.torlanix.data.model.reward;

/**
 * One point activity's detail.
 */
public class RewardPointDetailRoot {

    public String ReturnCode;

    public String Message;

    public RewardPointDetailDatum Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public RewardPointDetailDatum getDatum() {
        return Data;
    }
}

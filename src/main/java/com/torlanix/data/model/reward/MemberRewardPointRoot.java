/*
 * Wraps a reply's return code and message around the member's point balance for one activity.
 * getDatum may return null when no Data is set.
 */
package com.torlanix.data.model.reward;

/**
 * The member's points in one point activity.
 */
public class MemberRewardPointRoot {

    public String ReturnCode;

    public String Message;

    public MemberRewardPointDatum Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public MemberRewardPointDatum getDatum() {
        return Data;
    }
}

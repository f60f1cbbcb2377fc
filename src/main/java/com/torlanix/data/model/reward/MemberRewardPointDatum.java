package com.torlanix.data.model.reward;

/**
 * The member's points in a point activity.
 */
public class MemberRewardPointDatum {

    public int memberRewardPoint;
}

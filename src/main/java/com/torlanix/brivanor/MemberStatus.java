package com.torlanix.brivanor;

/**
 * A member's status as the server names it (VipMember.StatusTypeDef), ranked: a normal member,
 * a member bound to a store, and a VIP.
 */
public enum MemberStatus {
    Normal("Normal", 1),
    LocationVip("LocationVip", 2),
    Vip("Vip", 3);

    private final String name;
    private final int memberStatusLevel;

    MemberStatus(String name, int memberStatusLevel) {
        this.name = name;
        this.memberStatusLevel = memberStatusLevel;
    }

    public String getName() {
        return name;
    }

    public int getMemberStatusLevel() {
        return memberStatusLevel;
    }

    /** The level of a status name, compared without case; 0 for a missing or unknown status. */
    public static int getMemberStatusLevelByMemberStatus(String memberStatus) {
        for (MemberStatus status : values()) {
            if (status.name.equalsIgnoreCase(memberStatus)) {
                return status.memberStatusLevel;
            }
        }
        return 0;
    }
}

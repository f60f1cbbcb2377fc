package com.torlanix.data.model.cytero;

/**
 * A member tier a coupon is for.
 */
public class MemberTierLevel {

    public int memberCardId;
    public String memberCardName;
    public int level;
}

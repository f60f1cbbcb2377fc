package com.torlanix.module.coupon.service;

/**
 * Where and how a coupon may be used, by the usage code it carries (the coupon's store text or
 * code): online, at some stores only, with a code the shop hands out, or a special coupon.
 */
public final class CouponTypes {

    public static final String ONLINE = "Online";
    public static final String ONLINE_AND_OFFLINE = "OnlineAndOffline";
    public static final String LIMITED_STORE = "LimitedStore";
    public static final String CODE_RESTRICTED = "CodeRestricted";
    public static final String CODE_LIMITED = "CodeLimited";
    public static final String SPECIAL = "Special";

    /** When the coupon may be used: between fixed dates, or for some days after it is taken. */
    public enum UseTimeType {
        FixedDate,
        AfterCollect
    }

    private CouponTypes() {
    }

    public static boolean isOnlineUsableType(String code) {
        return ONLINE.equals(code) || ONLINE_AND_OFFLINE.equals(code);
    }

    public static boolean isStoreLimitedType(String code) {
        return LIMITED_STORE.equals(code);
    }

    public static boolean isCodeRestrictedType(String code) {
        return CODE_RESTRICTED.equals(code);
    }

    public static boolean isCodeLimitedType(String code) {
        return CODE_LIMITED.equals(code);
    }

    public static boolean isSpecialType(String code) {
        return SPECIAL.equals(code);
    }
}

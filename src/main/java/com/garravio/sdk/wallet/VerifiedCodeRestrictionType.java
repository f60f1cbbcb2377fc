/*
 * Restriction and error outcomes for verified codes, with parse mapping a code string to a
 * constant.
 */
package com.garravio.sdk.wallet;

public enum VerifiedCodeRestrictionType {
    VerifiedCodeTempRestricted,
    VerifiedCodeRestricted,
    UserStatusIncorrect,
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    /**
     * The type named by an error code, matched without regard to case; anything else is
     * SystemError.
     */
    public static VerifiedCodeRestrictionType parse(String code) {
        // Compares name() with equalsIgnoreCase in declaration order, so "verifiedcoderestricted"
        // yields VerifiedCodeRestricted. A null code never matches, because equalsIgnoreCase
        // returns false for null, so it also reaches SystemError.
        for (VerifiedCodeRestrictionType type : values()) {
            if (type.name().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return SystemError;
    }

    public static final VerifiedCodeRestrictionType[] all()
    {
        return new VerifiedCodeRestrictionType[] {
            VerifiedCodeTempRestricted, VerifiedCodeRestricted, UserStatusIncorrect, ChannelInvalid, ChannelIncorrect, TypeIncorrect, SystemError
        };
    }

    public static final class Companion
    {
    }
}

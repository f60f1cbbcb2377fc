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

    public static final VerifiedCodeRestrictionType[] all()
    {
        // Returns a new array on each call, in declaration order, so callers may modify it.
        return new VerifiedCodeRestrictionType[] {
            VerifiedCodeTempRestricted, VerifiedCodeRestricted, UserStatusIncorrect, ChannelInvalid, ChannelIncorrect, TypeIncorrect, SystemError
        };
    }

    public static final class Companion
    {
    }
}

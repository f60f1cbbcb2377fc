/*
 * Seven errors from checking a verified code: the code is invalid or incorrect, the user status is
 * wrong, the channel is invalid or incorrect, the type is wrong, or SystemError. Companion holds
 * nothing.
 */
package com.garravio.sdk.wallet;

public enum VerifiedCodeErrorType {
    VerifiedCodeInvalid,
    VerifiedCodeIncorrect,
    UserStatusIncorrect,
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final VerifiedCodeErrorType[] all()
    {
        return new VerifiedCodeErrorType[] {
            VerifiedCodeInvalid, VerifiedCodeIncorrect, UserStatusIncorrect, ChannelInvalid, ChannelIncorrect, TypeIncorrect, SystemError
        };
    }

    public static final class Companion
    {
    }
}

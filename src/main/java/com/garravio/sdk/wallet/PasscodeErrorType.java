/*
 * Six errors a passcode operation can report: user status, an incorrect passcode, a failed
 * confirmation, an invalid passcode, an incorrect grant, and SystemError. all() keeps declaration
 * order.
 */
package com.garravio.sdk.wallet;

public enum PasscodeErrorType {
    UserStatusIncorrect,
    PasscodeIncorrect,
    PasscodeConfirmedIncorrect,
    PasscodeInvalid,
    GrantIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final PasscodeErrorType[] all()
    {
        return new PasscodeErrorType[] {
            UserStatusIncorrect, PasscodeIncorrect, PasscodeConfirmedIncorrect, PasscodeInvalid, GrantIncorrect, SystemError
        };
    }

    public static final class Companion
    {
    }
}

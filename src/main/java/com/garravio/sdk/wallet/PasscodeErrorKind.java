/*
 * Four passcode failure kinds ending with SystemError. PasscodeFailureType declares the same four
 * names in the same order, but the two enums are distinct types.
 */
package com.garravio.sdk.wallet;

public enum PasscodeErrorKind {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final PasscodeErrorKind[] all()
    {
        return new PasscodeErrorKind[] {
            UserStatusIncorrect, PasscodeRestricted, UserPasscodeIncorrect, SystemError
        };
    }

    public static final class Companion
    {
    }
}

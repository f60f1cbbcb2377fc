/*
 * Declares the same four constants as PasscodeErrorKind in the same order, as a separate type.
 * all() returns them, and the Companion class is empty.
 */
package com.garravio.sdk.wallet;

public enum PasscodeFailureType {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final PasscodeFailureType[] all()
    {
        return new PasscodeFailureType[] {
            UserStatusIncorrect, PasscodeRestricted, UserPasscodeIncorrect, SystemError
        };
    }

    public static final class Companion
    {
    }
}

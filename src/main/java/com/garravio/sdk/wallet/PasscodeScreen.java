/*
 * Five passcode screen states: cancel, current, user settings, lockout and permanent.
 */
package com.garravio.sdk.wallet;

public enum PasscodeScreen {
    Cancel,
    Current,
    UserSettings,
    Lockout,
    Permanent;

    public static final PasscodeScreen[] all()
    {
        return new PasscodeScreen[] {
            Cancel, Current, UserSettings, Lockout, Permanent
        };
    }
}
